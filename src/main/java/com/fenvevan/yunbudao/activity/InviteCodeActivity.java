/*
 * Screen for entering an invite code. init wires the confirm button to onClick, which trims and
 * checks the input before handing it to the presenter. The presenter's reply arrives in
 * inviteCode, which confirms with a toast and closes the screen.
 */
package com.fenvevan.yunbudao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.InviteCodeActivityCon;
import com.fenvevan.yunbudao.presenter.InviteCodeActivityPre;

/**
 * 输入邀请码：submits the inviter's code (relationNo); the screen closes once it is accepted.
 */
public class InviteCodeActivity extends BaseActivity<InviteCodeActivityCon.View, InviteCodeActivityCon.Presenter>
        implements InviteCodeActivityCon.View, View.OnClickListener {

    private EditText etInviteCode;

    @Override
    public InviteCodeActivityCon.Presenter createPresenter() {
        return new InviteCodeActivityPre(this);
    }

    @Override
    public InviteCodeActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public void init() {
        TitleBar.init(this, "填写邀请码");
        etInviteCode = findViewById(R.id.et_invite_code);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed so that input made only of spaces counts as empty and is rejected below without
        // any request.
        String inviteCode = etInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtil.showToast(this, "请输入邀请码");
            return;
        }
        getPresenter().inviteCode(inviteCode, true, false);
    }

    /**
     * Reached through the presenter with its response; the response body is not read here, only
     * its arrival matters.
     */
    @Override
    public void inviteCode(BaseResponse baseResponse) {
        ToastUtil.showToast(this, "提交成功");
        finish();
    }
}
