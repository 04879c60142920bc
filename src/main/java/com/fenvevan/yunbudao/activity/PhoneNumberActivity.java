/*
 * Lets the user send an SMS code to a typed number and then bind that number with the code, both
 * through the presenter made in createPresenter. The presenter answers through sendSmsCode and
 * bindPhone on this same view. bindPhone reads etPhone again when the reply arrives, so the number
 * returned to the caller is whatever the field holds at that moment, not a copy taken at click
 * time.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.AuthorizeWechatInfo;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.PhoneNumberActivityCon;
import com.fenvevan.yunbudao.presenter.PhoneNumberActivityPre;

/**
 * 手机号绑定 (TYPE 1): sends an SMS code to the number typed in, binds the number with that code and returns it
 * under "PHONE_NUMBER".
 */
public class PhoneNumberActivity extends BaseActivity<PhoneNumberActivityCon.View, PhoneNumberActivityCon.Presenter>
        implements PhoneNumberActivityCon.View, View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;

    @Override
    public PhoneNumberActivityCon.Presenter createPresenter() {
        return new PhoneNumberActivityPre(this);
    }

    @Override
    public PhoneNumberActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_number;
    }

    @Override
    public void init() {
        TitleBar.init(this, "绑定手机号");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_send_code).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The number is read once, before the switch, for both buttons; only the send branch
        // checks it.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Only the length is tested, after trimming, so any 11 characters such as
                // "13800000000" pass, while 10 or 12 stop here with a toast.
                if (phone.length() != 11) {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                    return;
                }
                getPresenter().sendSmsCode(phone, true, false);
                break;
            case R.id.btn_sure:
                String code = etCode.getText().toString().trim();
                // An empty or all-blank code stops before any request is made; the phone is not
                // re-checked on this path.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(this, "请输入验证码");
                    return;
                }
                getPresenter().bindPhone(phone, code, true, false);
                break;
        }
    }

    @Override
    public void sendSmsCode(BaseResponse baseResponse) {
        ToastUtil.showToast(this, "验证码已发送");
    }

    @Override
    public void bindPhone(BaseResponse baseResponse) {
        ToastUtil.showToast(this, "绑定成功");
        // The caller reads the result under "PHONE_NUMBER"; the value comes from the field now,
        // not from the server reply.
        setResult(RESULT_OK, new Intent().putExtra("PHONE_NUMBER", etPhone.getText().toString().trim()));
        finish();
    }

    /**
     * This screen only binds a number; signing in by phone is the login screens' part of the contract.
     */
    @Override
    public void loginByPhone(AuthorizeWechatInfo baseResponse) {
    }
}
