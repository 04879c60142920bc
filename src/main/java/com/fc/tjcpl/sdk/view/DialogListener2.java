package com.fc.tjcpl.sdk.view;

/** What a ConfirmDialog tells its caller: a button, or the dialog put away (back key, outside). */
public interface DialogListener2 {
    void onConfirm();

    void onCancel();

    /**
     * Never called after a button press.
     */
    void onDismiss();
}
