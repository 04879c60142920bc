/*
 * Shows the user's invite code from the cached asset info, lets a tap copy it to the clipboard,
 * and sends a share sentence containing it through the system chooser. init reads relationNo once,
 * and both click paths use that stored copy, so the text shown, copied and shared is the same
 * value.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.InviteFriendsShareActivityCon;
import com.fenvevan.yunbudao.presenter.InviteFriendsShareActivityPre;

/**
 * 分享邀请好友：显示我的邀请码，点击复制，分享邀请语给好友
 */
public class InviteFriendsShareActivity extends BaseActivity<InviteFriendsShareActivityCon.View, InviteFriendsShareActivityCon.Presenter> implements InviteFriendsShareActivityCon.View {

    /**
     * Read in init from ConstantUtils.getUserAssetsInfo(); it is not refreshed while the screen is
     * open.
     */
    private String relationNo;

    @Override
    public InviteFriendsShareActivityCon.Presenter createPresenter() {
        return new InviteFriendsShareActivityPre(this);
    }

    @Override
    public InviteFriendsShareActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends_share;
    }

    @Override
    public void init() {
        TitleBar.init(this, "邀请好友");
        relationNo = ConstantUtils.getUserAssetsInfo().getRelationNo();
        ((TextView) findViewById(R.id.tv_invite_code)).setText("我的邀请码\n" + relationNo + "(点击复制)");
        // Both views go to the same onClick, which tells them apart by id.
        findViewById(R.id.tv_invite_code).setOnClickListener(this::onClick);
        findViewById(R.id.btn_share).setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_code:
                // Nothing is copied and no toast shows when the code is empty.
                if (!ComUtil.isEmpty(relationNo)) {
                    ComUtil.setClipboardData(this, relationNo);
                    ToastUtil.showToast(this, "已复制");
                }
                break;
            case R.id.btn_share:
                // ACTION_SEND with text/plain and EXTRA_TEXT lets any app that accepts plain text
                // receive the message; createChooser shows the picker every time instead of using
                // a remembered default.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "我在" + getString(R.string.app_name) + "玩游戏赚云币，注册后填写我的邀请码" + relationNo + "，一起赚钱！");
                startActivity(Intent.createChooser(intent, "分享给好友"));
                break;
        }
    }
}
