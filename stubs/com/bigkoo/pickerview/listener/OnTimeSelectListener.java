package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView's listener: handed the date chosen, and the button that chose it. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
