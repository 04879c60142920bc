/*
 * Shows dialog_gender in the transparent dialog style and reports which of its three options was
 * tapped to a DialogParameterListener.
 */
package com.fenvevan.yunbudao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fenvevan.lib_common.listener.DialogParameterListener;
import com.fenvevan.yunbudao.R;

/**
 * 性别选择：answers onSure(0) for female, onSure(1) for male, or onCancel().
 */
public class GenderDialog extends Dialog implements View.OnClickListener {

    private final DialogParameterListener listener;

    public GenderDialog(Context context, DialogParameterListener listener) {
        super(context, R.style.Transparent_Dialog);
        // The listener is required, because every click calls it without a null check.
        this.listener = listener;
        setContentView(R.layout.dialog_gender);
        findViewById(R.id.tv_female).setOnClickListener(this);
        findViewById(R.id.tv_male).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // tv_cancel falls to default, as would any other view given this listener. No branch
        // dismisses the dialog; that is left to the listener.
        switch (view.getId()) {
            case R.id.tv_female:
                listener.onSure(0);
                break;
            case R.id.tv_male:
                listener.onSure(1);
                break;
            default:
                listener.onCancel();
                break;
        }
    }
}
