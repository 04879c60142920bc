/*
 * Shows dialog_punch_clock with text supplied through setContent, and reports the button or a
 * cancel to a DialogListener.
 */
package com.fenvevan.yunbudao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.fenvevan.lib_common.listener.DialogListener;
import com.fenvevan.yunbudao.R;

/**
 * Popup shown after a successful sign-in with the reward the server granted. Its button calls
 * onSure; closing it with back calls onCancel.
 */
public class PunchClockDialog extends Dialog {
    private TextView tvContent;

    public PunchClockDialog(Context context, final DialogListener listener) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_punch_clock);
        tvContent = findViewById(R.id.tv_content);
        // The button only calls onSure and does not dismiss the dialog, so the listener has to.
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSure();
            }
        });
        // OnCancelListener fires when the dialog is cancelled, for example by back, and not when
        // dismiss() is called. Closing from onSure therefore does not also trigger onCancel.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener.onCancel();
            }
        });
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
