package com.bigkoo.pickerview.view;

import android.app.Dialog;

/** Stand-in for Android-PickerView's time picker: the dialog TimePickerBuilder made, shown on demand. */
public class TimePickerView {
    private final Dialog dialog;

    public TimePickerView(Dialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }
}
