/*
 * Shows at most one loading dialog at a time through a static field. While that dialog is showing,
 * show returns it unchanged; otherwise show builds a new transparent, non-cancelable dialog with a
 * custom layout. dismiss closes it and clears the field.
 */
package com.fenvevan.lib_common.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvevan.lib_common.R;

/**
 * 进度条工具类
 */
public class ProgressDialogUtils {

    public interface OnProgressDialogClickListener {
        void onProgressDialogBack();
    }

    private static ProgressDialog mProgressDialog;

    /**
     * 显示进度条，使用默认布局。
     *
     * @param context
     */
    public static ProgressDialog show(Context context) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return mProgressDialog;
        }
        mProgressDialog = new ProgressDialog(context, R.style.Transparent_Dialog);

        // The content view is set after show() because ProgressDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        mProgressDialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_progress_dialog, null);
        mProgressDialog.setContentView(view);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // With both cancel paths off, the dialog stays up until dismiss is called.
        mProgressDialog.setCancelable(false);
        return mProgressDialog;
    }

    /**
     * 销毁
     */
    public static void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show always builds a fresh
        // dialog.
        mProgressDialog = null;
    }

}
