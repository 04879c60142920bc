/*
 * Confirm and cancel callbacks where confirm also carries an untyped value from the dialog.
 */
package com.fenvevan.lib_common.listener;

/**
 * description: 带参数的弹框确定、取消回调
 */
public interface DialogParameterListener {
    void onSure(Object value);

    void onCancel();
}
