/*
 * Logs in with an SMS code for the number passed in the "PHONE" extra. The number is shown masked
 * and kept in a field for both actions. Resend asks the presenter to send a new code and shows the
 * server's message. Login sends the number with the typed code. On success, loginByPhone hands the
 * returned user id and token to LoginActivity.loginSuccess.
 */
package com.fenvevan.yunbudao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.AuthorizeWechatInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.SMSActivityCon;
import com.fenvevan.yunbudao.presenter.SMSActivityPre;

/**
 * 短信验证码登录：LoginActivity 发出验证码后打开（extra PHONE），输入验证码登录
 */
public class SMSActivity extends BaseActivity<SMSActivityCon.View, SMSActivityCon.Presenter> implements SMSActivityCon.View, View.OnClickListener {

    private String phone;
    private EditText etCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms;
    }

    @Override
    public SMSActivityCon.Presenter createPresenter() {
        return new SMSActivityPre(this);
    }

    @Override
    public SMSActivityCon.View createView() {
        return this;
    }

    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        // Both resend and login use this stored number; the screen has no field to edit it.
        phone = getIntent().getStringExtra("PHONE");
        ((TextView) findViewById(R.id.tv_title)).setText("短信验证");
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码已发送至 " + ComUtil.phoneReplace(phone));
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_resend).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_resend:
                getPresenter().sendSmsCode(phone, true, false);
                break;
            case R.id.btn_login:
                // The code is passed on as typed after trimming; this screen does no check of its
                // own.
                getPresenter().loginByPhone(phone, etCode.getText().toString().trim(), true, false);
                break;
        }
    }

    @Override
    public void sendSmsCode(BaseResponse baseResponse) {
        // Shows the server's message text rather than a fixed string.
        ToastUtil.showToast(this, baseResponse.getMsg());
    }

    @Override
    public void loginByPhone(AuthorizeWechatInfo info) {
        LoginActivity.loginSuccess(this, info.getUserId(), info.getToken());
    }
}
