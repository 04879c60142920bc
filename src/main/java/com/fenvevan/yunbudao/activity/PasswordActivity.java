/*
 * A change-password screen that reads the old password and the new one entered twice. The inputs
 * are trimmed and checked in order, and the first failed check shows a toast and stops. Only when
 * every check passes is the presenter asked to change the password. The presenter reports success
 * through `onSuccess`, which shows a toast and closes the screen.
 */
package com.fenvevan.yunbudao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.PasswordActivityCon;
import com.fenvevan.yunbudao.presenter.PasswordActivityPre;

public class PasswordActivity extends BaseActivity<PasswordActivityCon.View, PasswordActivityCon.Presenter> implements PasswordActivityCon.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old_password)
    TextView etOldPassword;
    @BindView(R.id.et_new_password)
    TextView etNewPassword;
    @BindView(R.id.et_new_password_sure)
    TextView etNewPasswordSure;

    @Override
    public PasswordActivityCon.Presenter createPresenter() {
        return new PasswordActivityPre(this);
    }

    @Override
    public PasswordActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void init() {
        //是为activity单独设置状态栏颜色的方法，这种方法能设置状态栏字体颜色的深浅
        StatusBarUtils.with(this)
                .init();
        //将状态栏文字颜色改为深色
        ComUtil.changeStatusBarTextColor(this, true);
        ButterKnife.bind(this);

        tvTitle.setText("修改密码");
    }


    /**
     * Checks run in order: old password present, new password present, confirmation present,
     * confirmation equal to new. Only the first failure is reported.
     */
    private void btnSure() {
        String oldPwd = etOldPassword.getText().toString().trim();
        String newPwd = etNewPassword.getText().toString().trim();
        // Values are trimmed, so `"abc "` and `"abc"` count as equal, and input of only spaces
        // counts as empty.
        String surePwd = etNewPasswordSure.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showToast(this, "请输入旧密码");
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showToast(this, "请设置新的登录密码");
            return;
        }

        if (TextUtils.isEmpty(surePwd)) {
            ToastUtil.showToast(this, "请设置新的登录密码");
            return;
        }

        // The comparison is exact and case-sensitive after trimming.
        if (!surePwd.equals(newPwd)) {
            ToastUtil.showToast(this, "新的登录密码不一致");
            return;
        }
        // Reached only when all three fields are non-empty and the two new entries match; the old
        // and new passwords are not compared with each other.
        getPresenter().changePwd(oldPwd, newPwd, true, false);
    }


    @Override
    @OnClick({R.id.iv_back, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                btnSure();
                break;


            default:
                break;
        }
    }

    /**
     * Called by the presenter after a successful change; it closes the screen.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        ToastUtil.showToast(this, "修改成功");
        finish();
    }
}
