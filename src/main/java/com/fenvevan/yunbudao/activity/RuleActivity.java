package com.fenvevan.yunbudao.activity;

import android.view.View;
import android.widget.TextView;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.RuleActivityCon;
import com.fenvevan.yunbudao.presenter.RuleActivityPre;

/**
 * 规则说明：the rules of the page that opened it, chosen by the "TYPE" extra (1 newbie, 2 daily, 3 weekly and
 * 4 long-term tasks, 5 the invite event, 6 withdrawal).
 */
public class RuleActivity extends BaseActivity<RuleActivityCon.View, RuleActivityCon.Presenter>
        implements RuleActivityCon.View {

    /**
     * The row index is the "TYPE" extra, and each row is {title, text}. Row 0 serves a missing
     * TYPE. Adding a type means adding a row in the same position.
     */
    private static final String[][] RULES = {
            {"规则说明", "完成任务即可领取云币奖励，1000云币=1元。"},
            {"新手任务规则", "1. 新手任务每个账号只能完成一次。\n2. 完善资料、绑定支付宝、邀请好友、试玩游戏、签到后，可在任务页领取对应的云币奖励。"},
            {"每日任务规则", "1. 每日任务每天0点刷新。\n2. 达到任务条件后，在任务页领取云币奖励。"},
            {"每周任务规则", "1. 每周任务每周一0点刷新。\n2. 达到任务条件后，在任务页领取云币奖励。"},
            {"长期任务规则", "长期任务不限时间，达到任务条件后即可在任务页领取云币奖励。"},
            {"邀请活动规则", "1. 好友填写你的邀请码后成为你的徒弟。\n2. 徒弟试玩游戏、完成任务获得收益时，你按等级和VIP获得提成。\n3. 活动奖励须在活动期间内领取。"},
            {"提现规则", "1. 1000云币=1元。\n2. 首次提现可选2元、5元档位，每个账号限一次。\n3. 提现前须完成支付宝授权，并填写支付宝账号和真实姓名。\n4. 提现申请审核通过后到账，进度可在订单明细中查看。"},
    };

    @Override
    public RuleActivityCon.Presenter createPresenter() {
        return new RuleActivityPre(this);
    }

    @Override
    public RuleActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule;
    }

    @Override
    public void init() {
        // Without a TYPE extra, the general rules are shown. A value below 0 or above 6 throws
        // ArrayIndexOutOfBoundsException.
        String[] rule = RULES[getIntent().getIntExtra("TYPE", 0)];
        TitleBar.init(this, rule[0]);
        ((TextView) findViewById(R.id.tv_content)).setText(rule[1]);
    }

    @Override
    public void onClick(View view) {
        // The page's only control is the title bar's back, which TitleBar handles.
    }
}
