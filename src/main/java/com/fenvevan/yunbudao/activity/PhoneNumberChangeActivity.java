package com.fenvevan.yunbudao.activity;

import android.view.View;
import android.widget.TextView;

import com.fenvevan.yunbudao.R;

/**
 * 手机号变更: the binding screen with the current (masked) number from "PHONE_NUMBER" shown above; the new number
 * is bound with an SMS code and returned under "PHONE_NUMBER".
 */
public class PhoneNumberChangeActivity extends PhoneNumberActivity {

    @Override
    public void init() {
        // super.init() runs first. Its TitleBar title is then replaced by the tv_title text set
        // next.
        super.init();
        ((TextView) findViewById(R.id.tv_title)).setText("更换手机号");
        TextView tvPhoneNumber = findViewById(R.id.tv_phone_number);
        tvPhoneNumber.setText("当前手机号：" + getIntent().getStringExtra("PHONE_NUMBER"));
        // PhoneNumberActivity never touches tv_phone_number; only this screen shows it.
        tvPhoneNumber.setVisibility(View.VISIBLE);
    }
}
