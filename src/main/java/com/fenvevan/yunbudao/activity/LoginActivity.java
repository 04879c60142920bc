/*
 * Login screen with three routes, each ending in the SMS screen or in loginSuccess. A phone number
 * goes to the presenter's sendSmsCode, and its reply opens SMSActivity with the number under
 * "PHONE". WeChat login runs through WXUtils, whose onWXAccessToken callback forwards the tokens
 * to the presenter's authorizeWechat. Alipay login runs OpenAuthTask and forwards the returned
 * auth_code to authorizeAlipay. Both authorize replies carry a user id and token, which
 * loginSuccess stores before opening MainActivity.
 */
package com.fenvevan.yunbudao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.OpenAuthTask;
import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.AuthorizeAlipayInfo;
import com.fenvevan.lib_common.bean.AuthorizeWechatInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.lib_common.utils.SweetAlertDialogUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.lib_common.wechat.WXUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.LoginActivityCon;
import com.fenvevan.yunbudao.presenter.LoginActivityPre;
import com.fenvevan.yunbudao.utils.AlipayUtils;

/**
 * 登录：手机号获取验证码后到 SMSActivity 登录，或微信、支付宝授权登录
 */
public class LoginActivity extends BaseActivity<LoginActivityCon.View, LoginActivityCon.Presenter> implements LoginActivityCon.View,
        WXUtils.IWXAPIListener, View.OnClickListener {

    /**
     * Read both when the code is requested and again when the request returns.
     */
    private EditText etPhone;

    /**
     * Receives the outcome of the Alipay auth flow started in onClick. Only result code 9000 leads
     * to the server call; any other code shows the code, memo and result bundle in a toast.
     */
    private OpenAuthTask.Callback openAuthCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int resultCode, String memo, Bundle result) {
            if (9000 == resultCode) {
                // The first three arguments are passed as null here; only the auth_code from the
                // result bundle is sent.
                getPresenter().authorizeAlipay(null, null, null, result.getString("auth_code"), true, false);
            } else {
                ToastUtil.showToast(LoginActivity.this, String.format("结果码: %s\n结果信息: %s\n结果数据: %s", resultCode,
                        memo, AlipayUtils.bundleToString(result)));
            }
        }
    };

    /**
     * 登录成功：保存用户与token，进入首页并关闭登录页
     */
    static void loginSuccess(Activity activity, String userId, String token) {
        // The user id, token and login flag are written before MainActivity starts, because
        // MainActivity's init checks the flag and the user id and sends the user back here if
        // either is missing.
        SharedPreferencesUtil.putString(activity, SharedPreferencesUtil.USER_ID, userId);
        SharedPreferencesUtil.putString(activity, SharedPreferencesUtil.TOKEN, token);
        SharedPreferencesUtil.putBoolean(activity, SharedPreferencesUtil.LOGIN, true);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from the home
        // screen cannot return to login; finish is called as well.
        activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginActivityCon.Presenter createPresenter() {
        return new LoginActivityPre(this);
    }

    @Override
    public LoginActivityCon.View createView() {
        return this;
    }

    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        // The back arrow is hidden but keeps its space, since MainActivity opens this screen in a
        // cleared task with nothing behind it.
        findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_send_code).setOnClickListener(this);
        findViewById(R.id.tv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_alipay).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                // Only the presenter's reply, in sendSmsCode, moves on to SMSActivity.
                getPresenter().sendSmsCode(etPhone.getText().toString().trim(), true, false);
                break;
            case R.id.tv_wechat:
                // Each third-party login first checks that the app is installed, and shows a
                // dialog instead of starting when it is not.
                if (ComUtil.isWeixinAvilible(this)) {
                    WXUtils.toWechatLogin(this, this);
                } else {
                    SweetAlertDialogUtils.show(this, "请先安装微信APP");
                }
                break;
            case R.id.tv_alipay:
                if (ComUtil.isAliPayInstalled(this)) {
                    AlipayUtils.openAuthScheme(this, openAuthCallback);
                } else {
                    SweetAlertDialogUtils.show(this, "请先安装支付宝APP");
                }
                break;
        }
    }

    @Override
    public void sendSmsCode(BaseResponse baseResponse) {
        Intent intent = new Intent(this, SMSActivity.class);
        intent.putExtra("PHONE", etPhone.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void authorizeWechat(BaseResponse<AuthorizeWechatInfo> baseResponse) {
        loginSuccess(this, baseResponse.getData().getUserId(), baseResponse.getData().getToken());
    }

    @Override
    public void authorizeAlipay(BaseResponse<AuthorizeAlipayInfo> baseResponse) {
        loginSuccess(this, baseResponse.getData().getUserId(), baseResponse.getData().getToken());
    }

    @Override
    public void onWXAccessToken(String openId, String accessToken, String refreshToken, String scope, String unionId, String expiresIn) {
        // Called by WXUtils once the WeChat token exchange is done; all six values are passed on
        // unchanged, and the presenter's reply arrives in authorizeWechat.
        getPresenter().authorizeWechat(openId, accessToken, refreshToken, scope, unionId, expiresIn, true, false);
    }

    @Override
    public void onWXLoginInfo(String openID, String headimgurl, String unionid, String nickname, String province, String gender) {
    }

    @Override
    public void onWXUserInfo(String nickname, int sex, String headImgUrl) {
    }
}
