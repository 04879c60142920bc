/*
 * Shows a fixed FAQ text under a "常见问题" title bar. The text is set straight into the view in init,
 * and no presenter callback feeds this page.
 */
package com.fenvevan.yunbudao.activity;

import android.view.View;
import android.widget.TextView;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.ProblemActivityCon;
import com.fenvevan.yunbudao.presenter.ProblemActivityPre;

/**
 * 常见问题：the frequently asked questions page.
 */
public class ProblemActivity extends BaseActivity<ProblemActivityCon.View, ProblemActivityCon.Presenter>
        implements ProblemActivityCon.View {

    @Override
    public ProblemActivityCon.Presenter createPresenter() {
        return new ProblemActivityPre(this);
    }

    @Override
    public ProblemActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // Reuses the rules page layout, whose tv_content view receives the FAQ text.
        return R.layout.activity_rule;
    }

    @Override
    public void init() {
        TitleBar.init(this, "常见问题");
        ((TextView) findViewById(R.id.tv_content)).setText("1. 云币怎么获得？\n试玩游戏、完成任务、每日签到和邀请好友都可获得云币。\n\n2. 云币和现金怎么换算？\n1000云币=1元。\n\n3. 提现多久到账？\n提现申请审核通过后到账，进度可在订单明细中查看。\n\n4. 为什么要绑定支付宝？\n提现通过支付宝发放，须先完成支付宝授权并填写支付宝账号和真实姓名。");
    }

    /**
     * No listener is registered with this method here, so it stays empty.
     */
    @Override
    public void onClick(View view) {
        // The page's only control is the title bar's back, which TitleBar handles.
    }
}
