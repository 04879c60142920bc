/*
 * Callback pair for a dialog's confirm and cancel actions.
 */
package com.fenvevan.lib_common.listener;

/**
 * description: 弹框确定、取消回调
 */
public interface DialogListener {
    void onSure();

    void onCancel();
}
