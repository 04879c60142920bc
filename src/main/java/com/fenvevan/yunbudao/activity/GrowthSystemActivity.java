/*
 * Shows the user's place on one of two growth ladders, chosen by the TYPE intent extra: title
 * levels L0–L5, which advance by counting active apprentices, or membership levels VIP0–VIP5. init
 * sets up the header and which sections are visible, draws once from the objects ConstantUtils
 * returns, and then asks the presenter for the relation list. The presenter's reply stores the
 * apprentice count in relationCount and redraws through setData. setData is the single drawing
 * routine and rereads those objects on every call, so both passes show the same account and only
 * the count changes.
 */
package com.fenvevan.yunbudao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.InviteFriendsDataInfo;
import com.fenvevan.lib_common.bean.UserAssetsInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.bean.UserLevelConfigInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.GrowthSystemActivityCon;
import com.fenvevan.yunbudao.presenter.GrowthSystemActivityPre;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Acts as its own contract view: createView returns this, and the presenter's result comes back
 * through getUserRelationList.
 */
public class GrowthSystemActivity extends BaseActivity<GrowthSystemActivityCon.View, GrowthSystemActivityCon.Presenter> implements GrowthSystemActivityCon.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_level_des)
    TextView tv_level_des;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.tv_vip_des)
    TextView tv_vip_des;
    @BindView(R.id.tv_cur_level)
    TextView tv_cur_level;
    @BindView(R.id.tv_next_level)
    TextView tv_next_level;

    @BindView(R.id.tv_cur_incom)
    TextView tv_cur_incom;
    @BindView(R.id.tv_next_incom)
    TextView tv_next_incom;

    @BindView(R.id.ll_level)
    LinearLayout ll_level;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.ll_level_des)
    LinearLayout ll_level_des;
    @BindView(R.id.ll_vip_des)
    LinearLayout ll_vip_des;
    @BindView(R.id.ll_next_level)
    LinearLayout ll_next_level;



    /**
     * These are placeholder instances only; setData replaces all three with what ConstantUtils
     * returns before reading any of them.
     */
    private UserInfo userInfo = new UserInfo();
    private UserAssetsInfo userAssetsInfo = new UserAssetsInfo();
    private UserLevelConfigInfo userLevelConfigInfo = new UserLevelConfigInfo();

    private int type = 0;  // 0普通等级 1会员等级
    private int relationCount = 0;    //活跃徒弟人数

    /**
     * Hands this activity to the presenter as the view it reports to.
     */
    @Override
    public GrowthSystemActivityCon.Presenter createPresenter() {
        return new GrowthSystemActivityPre(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_growth_system;
    }

    @Override
    public GrowthSystemActivityCon.View createView() {
        return this;
    }

    /**
     * Order matters here: ButterKnife.bind must run before any bound field is touched, because the
     * fields are null until then. The first setData runs while relationCount is still 0, so on the
     * title ladder the bar starts empty and the remaining count equals the full threshold until
     * the presenter reply arrives.
     */
    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        ButterKnife.bind(this);

        // This is the default title. The switch below overwrites it only for TYPE 0 or 1, so any
        // other TYPE keeps this text and leaves both sections as the layout defines them.
        tvTitle.setText("称号成长体系");
        rlTitle.setBackgroundResource(R.color.theme_title);
        viewTitleLine.setVisibility(View.INVISIBLE);

        // A missing extra falls back to 0, which is the title-level view.
        type = getIntent().getIntExtra("TYPE", 0);

        switch (type) {
            case 0:
                tvTitle.setText("称号成长体系");
                ll_level.setVisibility(View.VISIBLE);
                ll_level_des.setVisibility(View.VISIBLE);
                ll_vip.setVisibility(View.GONE);
                ll_vip_des.setVisibility(View.GONE);

                break;
            case 1:
                tvTitle.setText("会员成长体系");
                ll_level.setVisibility(View.GONE);
                ll_level_des.setVisibility(View.GONE);
                ll_vip.setVisibility(View.VISIBLE);
                ll_vip_des.setVisibility(View.VISIBLE);

                break;
        }

        setData();

        getPresenter().getUserRelationList("", true, false);
    }

    /**
     * Draws the header and the active ladder from scratch on each call. For each level it fills
     * the current and next labels, their percentages, the progress bar and a one-line description.
     * Reaching level 5 sets next_level to 6, which hides the next-level row and blanks the
     * description.
     */
    private void setData() {
        userInfo = ConstantUtils.getUserInfo();
        userAssetsInfo = ConstantUtils.getUserAssetsInfo();
        userLevelConfigInfo = ConstantUtils.getUserLevelConfigInfo();

        // With no VIP string, no title level or no VIP1 config nothing is drawn at all. This
        // includes the avatar and name, even though they do not depend on these values.
        if (ComUtil.isEmpty(userAssetsInfo.getVip())) {
            return;
        }

        if (ComUtil.isEmpty(userAssetsInfo.getLevel())) {
            return;
        }

        if (ComUtil.isEmpty(userLevelConfigInfo.getVIP1())) {
            return;
        }

        if (!ComUtil.isEmpty(userInfo.getAvatar()) && (userInfo.getAvatar().contains("http://") || userInfo.getAvatar().contains("https://"))) {

            Glide.with(this).load(userInfo.getAvatar()).into(ivHead);
        }

        if (!ComUtil.isEmpty(userInfo.getName())) {
            tvNickname.setText(userInfo.getName());
        }

        if (!ComUtil.isEmpty(userAssetsInfo.getLevel())) {
            tv_level.setText(userAssetsInfo.getLevel());
        }

        if (!ComUtil.isEmpty(userAssetsInfo.getVip())) {
            tv_vip.setText(userAssetsInfo.getVip());
        }

        // strip the "VIP" / "L" prefix to get the numeric level
        int vip = Integer.parseInt(userAssetsInfo.getVip().substring(3, userAssetsInfo.getVip().length()));
        // Worked example: "VIP3" becomes 3 through substring(3), and "L2" becomes 2 through
        // substring(1). Both parses expect only digits after the prefix, and both run for either
        // ladder, so the VIP string must parse even on the title-level screen.
        int cur_level = Integer.parseInt(userAssetsInfo.getLevel().substring(1, userAssetsInfo.getLevel().length()));
        // These starting values (next_level 0, des 0, cost "") are what remain when no inner case
        // matches.
        int next_level = 0;
        int des = 0;
        String cost = "";

        switch (type) {
            case 0:
                tv_cur_level.setText("(" + userAssetsInfo.getLevel() + ")");

                // Each step takes the current percentage from the config field for this level (0%
                // at L0) and the next percentage from the following field. It then computes
                // remaining = threshold − relationCount and bar = relationCount*100/threshold,
                // with thresholds 10, 30, 100, 200 and 500 for L0–L4. For example, at L3 with 50
                // apprentices the remaining count is 150 and the bar is 25, using integer
                // division.
                switch (cur_level) {
                    case 0:
                        next_level = 1;
                        tv_cur_incom.setText("0%");
                        tv_next_level.setText("(L" + next_level + ")");
                        tv_next_incom.setText(userLevelConfigInfo.getL1() + "%");
                        des = 10 - relationCount;
                        progress_bar.setProgress(relationCount * 100 / 10);
                        break;
                    case 1:
                        next_level = cur_level + 1;
                        tv_cur_incom.setText(userLevelConfigInfo.getL1() + "%");
                        tv_next_level.setText("(L" + next_level + ")");
                        tv_next_incom.setText(userLevelConfigInfo.getL2() + "%");
                        des = 30 - relationCount;
                        progress_bar.setProgress(relationCount * 100 / 30);

                        break;
                    case 2:
                        next_level = cur_level + 1;
                        tv_cur_incom.setText(userLevelConfigInfo.getL2() + "%");
                        tv_next_level.setText("(L" + next_level + ")");
                        tv_next_incom.setText(userLevelConfigInfo.getL3() + "%");
                        des = 100 - relationCount;
                        progress_bar.setProgress(relationCount * 100 / 100);

                        break;
                    case 3:
                        next_level = cur_level + 1;
                        tv_cur_incom.setText(userLevelConfigInfo.getL3() + "%");
                        tv_next_level.setText("(L" + next_level + ")");
                        tv_next_incom.setText(userLevelConfigInfo.getL4() + "%");
                        des = 200 - relationCount;
                        progress_bar.setProgress(relationCount * 100 / 200);

                        break;
                    case 4:
                        next_level = cur_level + 1;
                        tv_cur_incom.setText(userLevelConfigInfo.getL4() + "%");
                        tv_next_level.setText("(L" + next_level + ")");
                        tv_next_incom.setText(userLevelConfigInfo.getL5() + "%");
                        des = 500 - relationCount;
                        progress_bar.setProgress(relationCount * 100 / 500);

                        break;
                    case 5:
                        next_level = 6;
                        tv_cur_incom.setText(userLevelConfigInfo.getL5() + "%");
                        ll_next_level.setVisibility(View.GONE);
                        // At the top title level the bar is pinned full whatever relationCount is,
                        // and next_level 6 marks the final state for the description below.
                        progress_bar.setProgress(100);

                        break;
                }

                // Only the level-5 case sets next_level to 6.
                if (6 == next_level) {
                    tv_level_des.setText("");
                } else {
                    tv_level_des.setText("还差" + des + "个活跃徒弟升级到" + next_level + "级");
                }

                break;
            case 1:
                tv_cur_level.setText("(" + userAssetsInfo.getVip() + ")");

                // The membership view ignores relationCount, and its bar is vip*100/5, so VIP2
                // gives 40 and VIP5 gives 100. Each percentage is the config's VIPn value minus
                // its rate, both parsed as ints, so both must be integer strings; for example,
                // VIP2 "40" with rate "10" shows 30%. cost is the fixed amount quoted in the
                // upgrade sentence.
                switch (vip) {
                    case 0:
                        next_level = 1;
                        // VIP0 has no config field of its own and shows 0%.
                        tv_cur_incom.setText("0%");
                        tv_next_level.setText("(VIP" + next_level + ")");
                        tv_next_incom.setText(Integer.parseInt(userLevelConfigInfo.getVIP1()) - Integer.parseInt(userLevelConfigInfo.getRate()) + "%");
                        cost = "10000";
                        progress_bar.setProgress(vip * 100 / 5);
                        break;
                    case 1:
                        next_level = 2;
                        tv_cur_incom.setText(Integer.parseInt(userLevelConfigInfo.getVIP1()) - Integer.parseInt(userLevelConfigInfo.getRate()) + "%");
                        tv_next_level.setText("(VIP" + next_level + ")");
                        tv_next_incom.setText(Integer.parseInt(userLevelConfigInfo.getVIP2()) - Integer.parseInt(userLevelConfigInfo.getRate()) + "%");
                        cost = "30000";
                        progress_bar.setProgress(vip * 100 / 5);
                        break;
                    case 2:
                        next_level = 3;
                        tv_cur_incom.setText(Integer.parseInt(userLevelConfigInfo.getVIP2()) - Integer.parseInt(userLevelConfigInfo.getRate()) + "%");
                        tv_next_level.setText("(VIP" + next_level + ")");
                        tv_next_incom.setText(Integer.parseInt(userLevelConfigInfo.getVIP3()) - Integer.parseInt(userLevelConfigInfo.getRate()) + "%");
                        cost = "80000";
                        progress_bar.setProgress(vip * 100 / 5);
                        break;
                    case 3:
                        next_level = 4;
                        tv_cur_incom.setText(Integer.parseInt(userLevelConfigInfo.getVIP3()) - Integer.parseInt(userLevelConfigInfo.getRate()) + "%");
                        tv_next_level.setText("(VIP" + next_level + ")");
                        tv_next_incom.setText(Integer.parseInt(userLevelConfigInfo.getVIP4()) - Integer.parseInt(userLevelConfigInfo.getRate()) + "%");
                        cost = "150000";
                        progress_bar.setProgress(vip * 100 / 5);
                        break;
                    case 4:
                        next_level = 5;
                        tv_cur_incom.setText(Integer.parseInt(userLevelConfigInfo.getVIP4()) - Integer.parseInt(userLevelConfigInfo.getRate()) + "%");
                        tv_next_level.setText("(VIP" + next_level + ")");
                        tv_next_incom.setText(Integer.parseInt(userLevelConfigInfo.getVIP5()) - Integer.parseInt(userLevelConfigInfo.getRate()) + "%");
                        cost = "300000";
                        progress_bar.setProgress(vip * 100 / 5);
                        break;
                    case 5:
                        next_level = 6;
                        tv_cur_incom.setText(Integer.parseInt(userLevelConfigInfo.getVIP5()) - Integer.parseInt(userLevelConfigInfo.getRate()) + "%");
                        ll_next_level.setVisibility(View.GONE);
                        progress_bar.setProgress(vip * 100 / 5);
                        break;
                    // Numbers above 5 only set the bar, so VIP7 gives 140, and the labels keep
                    // their earlier text.
                    default:
                        progress_bar.setProgress(vip * 100 / 5);
                        break;
                }

                if (6 == next_level) {
                    tv_vip_des.setText("");
                } else {
                    tv_vip_des.setText("消耗" + cost + "云币升级到" + next_level + "级");
                }

                break;
        }
    }


    /**
     * Only the back icon is wired, through the binding class, and a tap on it closes the screen
     * with finish().
     */
    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Stores getRelationCount2(), parsed from a string, so it must be an integer string, and then
     * redraws everything, including the avatar load. Only the title-level branch reads
     * relationCount, so on the membership view the redraw shows the same values.
     */
    @Override
    public void getUserRelationList(BaseResponse<InviteFriendsDataInfo> response) {
        relationCount = Integer.parseInt(response.getData().getRelationCount2());

        setData();
    }
}
