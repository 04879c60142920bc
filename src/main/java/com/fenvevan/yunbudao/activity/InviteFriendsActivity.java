/*
 * Runs the invite-friends screen for a time-limited campaign. init binds the views, builds two
 * lists (horizontal tasks, vertical top users) and fires four presenter requests; their replies
 * arrive in any order through the View callbacks, which fill the lists and labels. setCommission
 * combines the level/VIP config, the cached user assets and relationCount into the bonus labels,
 * and also sets nextVip and consumeCoins for the upgrade button. setTime reads the first task's
 * window and may start a one-second countdown that onDestroy disposes. Task clicks claim rewards;
 * the clicked index is kept so setUserTask can mark that entry.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.CommonInfo;
import com.fenvevan.lib_common.bean.InviteFriendsDataInfo;
import com.fenvevan.lib_common.bean.TaskInfo;
import com.fenvevan.lib_common.bean.UserAssetsInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.bean.UserLevelConfigInfo;
import com.fenvevan.lib_common.listener.DialogListener;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.lib_common.utils.SweetAlertDialogUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.adapter.InviteFriendsAdapter;
import com.fenvevan.yunbudao.adapter.TaskInviteAdapter;
import com.fenvevan.yunbudao.contract.InviteFriendsActivityCon;
import com.fenvevan.yunbudao.presenter.InviteFriendsActivityPre;
import com.fenvevan.yunbudao.view.InviteFriendsDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 邀请好友页面
 */
public class InviteFriendsActivity extends BaseActivity<InviteFriendsActivityCon.View, InviteFriendsActivityCon.Presenter> implements InviteFriendsActivityCon.View, TaskInviteAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_participate)
    LinearLayout lltitleParticipate;
    @BindView(R.id.tv_title_participate_time)
    TextView tvTitleParticipateTime;
    @BindView(R.id.tv_invite_friends_participate)
    TextView tvInviteFriendsParticipate;
    @BindView(R.id.tv_invite_friends_income)
    TextView tvInviteFriendsIncome;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_commission1)
    TextView tvCommission1;
    @BindView(R.id.tv_commission2)
    TextView tvCommission2;
    @BindView(R.id.tv_commission3)
    TextView tvCommission3;
    @BindView(R.id.tv_commission4)
    TextView tvCommission4;
    @BindView(R.id.tv_commission5)
    TextView tvCommission5;
    @BindView(R.id.tv_commission6)
    TextView tvCommission6;
    @BindView(R.id.tv_commission7)
    TextView tvCommission7;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_friends_num)
    TextView tvFriendsNum;
    @BindView(R.id.tv_friends_num1)
    TextView tvFriendsNum1;
    @BindView(R.id.tv_friends_num2)
    TextView tvFriendsNum2;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.tv_no_friends)
    TextView tvNoFriends;

    private InviteFriendsDialog dialog;//邀请好友弹窗

    private TaskInviteAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Shared by the task adapter, setTime (which reads only index 0) and the claim flow
     * (onItemClick and setUserTask index into it), so it must stay in adapter order.
     */
    private List<TaskInfo> taskInfos = new ArrayList<>();

    /**
     * The countdown subscription started by setTime; also disposed from inside its own tick once
     * the window no longer holds.
     */
    private Disposable disposable;

    /**
     * All three are "yyyy-MM-dd HH:mm:ss" strings; curTime is rewritten on every countdown tick.
     */
    private String startTime, endTime, curTime;//活动开始和结束时间

    /**
     * Index of the task whose claim request is in flight; written by onItemClick and read back
     * when setUserTask's reply arrives.
     */
    private int position = 0;

    /**
     * Null until getLevelVIPConfig replies, and setCommission does nothing while it is null.
     */
    private UserLevelConfigInfo userLevelConfigInfo;//配置

    private InviteFriendsAdapter inviteFriendsAdapter;
    private List<UserInfo> userInfos = new ArrayList<>();

    /**
     * Used to compute how many more friends the next title needs, e.g. level 1 with 12 gives 30 -
     * 12 = 18. It stays 0 until a relation reply carries a second count above 0.
     */
    private int relationCount;//有效下属

    /**
     * Starting at "0" means a tap on the upgrade button before setCommission has run shows the
     * max-level text and sends no request.
     */
    private String consumeCoins = "0";//VIP升级消耗云币数
    /**
     * Null until setCommission runs, "" at VIP5; passed to addUserVIP together with consumeCoins.
     */
    private String nextVip;//下个VIP

    @Override
    public InviteFriendsActivityCon.Presenter createPresenter() {
        return new InviteFriendsActivityPre(this);
    }

    @Override
    public InviteFriendsActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    /**
     * ButterKnife.bind must come before any view access, and both adapters must exist before the
     * requests go out, because the reply callbacks call setDatas on them.
     */
    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        ButterKnife.bind(this);

        tvTitle.setVisibility(View.GONE);
        lltitleParticipate.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvInviteCode.setTextIsSelectable(true);

        tvTitle.setText("限时活动");
        tvTitleRight.setText("活动规则");
        tvTitleParticipateTime.setText("");
        // Html.fromHtml renders the markup held in the string resources; the income line starts at
        // "0%" until setCommission computes the real percentage.
        tvInviteFriendsParticipate.setText(Html.fromHtml(getResources().getString(R.string.invite_friends_participate)));
        tvInviteFriendsIncome.setText(Html.fromHtml(getResources().getString(R.string.invite_friends_income, "0%")));
        // The label shows the relation number plus a tap hint, but the tv_invite_code click copies
        // only the bare number.
        tvInviteCode.setText(ConstantUtils.getUserAssetsInfo().getRelationNo() + "(点击复制)");

        initAdapter();
        initUserAdapter();

        // Replies land in getTaskList, getUserLevelVIPSumIncome, getLevelVIPConfig and
        // getUserRelationList. setCommission is called from the config and relation replies, so
        // whichever arrives second fills the labels with both values.
        getPresenter().getTaskList("3", true, false);
        getPresenter().getUserLevelVIPSumIncome(true, false);
        getPresenter().getLevelVIPConfig(true, false);
        getPresenter().getUserRelationList("", true, false);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_title_right, R.id.btn_invite_friends, R.id.iv_participate, R.id.tv_invite_friends, R.id.tv_consume_coins, R.id.tv_invite_code})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                gotoRuleActivity();
                break;
            case R.id.iv_participate://查看活动任务
                gotoRecommendActivity();
                break;

            case R.id.tv_invite_code:
                // Nothing is copied and no toast shows when the cached relation number is empty.
                if (!ComUtil.isEmpty(ConstantUtils.getUserAssetsInfo().getRelationNo())) {
                    ComUtil.setClipboardData(this, ConstantUtils.getUserAssetsInfo().getRelationNo());
                    ToastUtil.showToast(this, "已复制");
                }
                break;

            case R.id.tv_invite_friends:
                showDialog();
                break;
            case R.id.btn_invite_friends:
                gotoInviteFriendsShareActivity();
                break;

            case R.id.tv_consume_coins:
                // consumeCoins and nextVip come from setCommission, e.g. a VIP2 user gets "80000"
                // and "VIP3" and is asked to confirm the tvCommission7 text. At 0 the dialog only
                // reports max level, and confirming just dismisses because the request is sent
                // only when the cost is above 0.
                SweetAlertDialogUtils.show(this, 0.0 == Double.parseDouble(consumeCoins) ? "已到达VIP最大级" : "是否" + tvCommission7.getText().toString(), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        if (0.0 < Double.parseDouble(consumeCoins)) {
                            getPresenter().addUserVIP(nextVip, consumeCoins, true, false);
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * 初始化日常任务列表
     */
    private void initAdapter() {
        // Item clicks are routed to onItemClick of this activity.
        adapter = new TaskInviteAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 初始化TOP用户列表
     */
    private void initUserAdapter() {
        inviteFriendsAdapter = new InviteFriendsAdapter(this);
        rvUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvUser.setAdapter(inviteFriendsAdapter);
    }

    /**
     * 设置收益
     */
    private void setCommission() {
        // Needs both the config and a non-empty VIP string; the level string is parsed without an
        // emptiness check.
        if (null == userLevelConfigInfo) return;
        UserAssetsInfo userAssetsInfo = ConstantUtils.getUserAssetsInfo();
        if (ComUtil.isEmpty(userAssetsInfo.getVip())) return;
        // Takes the digits after "VIP" (e.g. "VIP3" gives 3, matching the nextVip values written
        // below) and the digits after the first character of the level; a non-numeric tail throws
        // NumberFormatException.
        int vip = Integer.parseInt(userAssetsInfo.getVip().substring(3, userAssetsInfo.getVip().length()));
        int level = Integer.parseInt(userAssetsInfo.getLevel().substring(1, userAssetsInfo.getLevel().length()));

        String levelCommission;//当前称号加成

        // tvCommission1 is the base bonus, tvCommission2 the current title bonus, tvCommission4
        // the gain at the next title and tvCommission6 how many friends are still needed.
        tvCommission1.setText("+" + userLevelConfigInfo.getBase() + "%");
        // Titles 0 to 4 need 10, 30, 100, 200 and 500 active friends for the next step. For level
        // 2 with L2 = 5, L3 = 8 and relationCount 40, this shows "+3%" and 60 more friends for an
        // 8% bonus.
        switch (level) {
            case 0:
                tvCommission2.setText("+" + 0 + "%");
                tvCommission4.setText("+" + (Integer.parseInt(userLevelConfigInfo.getL1()) + 0) + "%");
                //下一集收益
                tvCommission6.setText("再邀请好友（活跃）" + (10 - relationCount) + "个" + "\n可提升" + userLevelConfigInfo.getL1() + "%称号加成收益");
                levelCommission = "0";
                break;
            case 1:
                tvCommission2.setText("+" + userLevelConfigInfo.getL1() + "%");
                tvCommission4.setText("+" + (Integer.parseInt(userLevelConfigInfo.getL2()) - Integer.parseInt(userLevelConfigInfo.getL1())) + "%");
                levelCommission = userLevelConfigInfo.getL1();
                //下一集收益
                tvCommission6.setText("再邀请好友（活跃）" + (30 - relationCount) + "个" + "\n可提升" + userLevelConfigInfo.getL2() + "%称号加成收益");
                break;
            case 2:
                tvCommission2.setText("+" + userLevelConfigInfo.getL2() + "%");
                tvCommission4.setText("+" + (Integer.parseInt(userLevelConfigInfo.getL3()) - Integer.parseInt(userLevelConfigInfo.getL2())) + "%");
                levelCommission = userLevelConfigInfo.getL2();
                //下一集收益
                tvCommission6.setText("再邀请好友（活跃）" + (100 - relationCount) + "个" + "\n可提升" + userLevelConfigInfo.getL3() + "%称号加成收益");
                break;
            case 3:
                tvCommission2.setText("+" + userLevelConfigInfo.getL3() + "%");
                tvCommission4.setText("+" + (Integer.parseInt(userLevelConfigInfo.getL4()) - Integer.parseInt(userLevelConfigInfo.getL3())) + "%");
                levelCommission = userLevelConfigInfo.getL3();
                //下一集收益
                tvCommission6.setText("再邀请好友（活跃）" + (200 - relationCount) + "个" + "\n可提升" + userLevelConfigInfo.getL4() + "%称号加成收益");
                break;
            case 4:
                tvCommission2.setText("+" + userLevelConfigInfo.getL4() + "%");
                tvCommission4.setText("+" + (Integer.parseInt(userLevelConfigInfo.getL5()) - Integer.parseInt(userLevelConfigInfo.getL4())) + "%");
                levelCommission = userLevelConfigInfo.getL4();
                //下一集收益
                tvCommission6.setText("再邀请好友（活跃）" + (500 - relationCount) + "个" + "\n可提升" + userLevelConfigInfo.getL5() + "%称号加成收益");
                break;
            // Top title: no further increment, and levelCommission is the full L5.
            case 5:
                tvCommission2.setText("+" + userLevelConfigInfo.getL5() + "%");
                tvCommission4.setText("+" + 0 + "%");
                levelCommission = userLevelConfigInfo.getL5();
                //下一集收益
                tvCommission6.setText("已满级" + "\n" + "无加成收益");
                break;
            // An unknown level adds nothing to the total and leaves the title labels as they were.
            default:
                levelCommission = "0";
                break;
        }

        // Stays "100" (a 1x multiplier) if vip falls outside 0 to 5.
        String vipRate = "100";//当前VIP收益倍率
        // tvCommission3 is the current VIP multiplier and tvCommission5 the next one; the upgrade
        // costs 10000, 30000, 80000, 150000 and 300000 coins from VIP0 to VIP4.
        switch (vip) {
            case 0:
                tvCommission3.setText("x" + "100" + "%");
                tvCommission5.setText("x" + userLevelConfigInfo.getVIP1() + "%");
                nextVip = "VIP1";
                consumeCoins = "10000";
                tvCommission7.setText("消耗" + consumeCoins + "云币可提升到\n" + userLevelConfigInfo.getVIP1() + "%的VIP收益");
                break;
            case 1:
                //配置值须为整数，否则抛出异常
                Integer.parseInt(userLevelConfigInfo.getVIP2());
                Integer.parseInt(userLevelConfigInfo.getRate());
                Integer.parseInt(userLevelConfigInfo.getVIP1());
                Integer.parseInt(userLevelConfigInfo.getRate());
                tvCommission3.setText("x" + userLevelConfigInfo.getVIP1() + "%");
                tvCommission5.setText("x" + userLevelConfigInfo.getVIP2() + "%");
                vipRate = userLevelConfigInfo.getVIP1();
                nextVip = "VIP2";
                consumeCoins = "30000";
                tvCommission7.setText("消耗" + consumeCoins + "云币可提升到\n" + userLevelConfigInfo.getVIP2() + "%的VIP收益");

                break;
            case 2:
                //配置值须为整数，否则抛出异常
                Integer.parseInt(userLevelConfigInfo.getVIP3());
                Integer.parseInt(userLevelConfigInfo.getRate());
                Integer.parseInt(userLevelConfigInfo.getVIP2());
                Integer.parseInt(userLevelConfigInfo.getRate());
                tvCommission3.setText("x" + userLevelConfigInfo.getVIP2() + "%");
                tvCommission5.setText("x" + userLevelConfigInfo.getVIP3() + "%");
                vipRate = userLevelConfigInfo.getVIP2();
                nextVip = "VIP3";
                consumeCoins = "80000";
                tvCommission7.setText("消耗" + consumeCoins + "云币可提升到\n" + userLevelConfigInfo.getVIP3() + "%的VIP收益");

                break;
            case 3:
                //配置值须为整数，否则抛出异常
                Integer.parseInt(userLevelConfigInfo.getVIP4());
                Integer.parseInt(userLevelConfigInfo.getRate());
                Integer.parseInt(userLevelConfigInfo.getVIP3());
                Integer.parseInt(userLevelConfigInfo.getRate());
                tvCommission3.setText("x" + userLevelConfigInfo.getVIP3() + "%");
                tvCommission5.setText("x" + userLevelConfigInfo.getVIP4() + "%");
                vipRate = userLevelConfigInfo.getVIP3();
                nextVip = "VIP4";
                consumeCoins = "150000";
                tvCommission7.setText("消耗" + consumeCoins + "云币可提升到\n" + userLevelConfigInfo.getVIP4() + "%的VIP收益");

                break;
            case 4:
                //配置值须为整数，否则抛出异常
                Integer.parseInt(userLevelConfigInfo.getVIP5());
                Integer.parseInt(userLevelConfigInfo.getRate());
                Integer.parseInt(userLevelConfigInfo.getVIP4());
                Integer.parseInt(userLevelConfigInfo.getRate());
                tvCommission3.setText("x" + userLevelConfigInfo.getVIP4() + "%");
                tvCommission5.setText("x" + userLevelConfigInfo.getVIP5() + "%");
                vipRate = userLevelConfigInfo.getVIP4();
                nextVip = "VIP5";
                consumeCoins = "300000";
                tvCommission7.setText("消耗" + consumeCoins + "云币可提升到\n" + userLevelConfigInfo.getVIP5() + "%的VIP收益");

                break;
            // Cost "0" and an empty nextVip turn the upgrade button into a max-level notice in
            // onClick.
            case 5:
                tvCommission3.setText("x" + userLevelConfigInfo.getVIP5() + "%");
                tvCommission5.setText("x" + "100" + "%");
                vipRate = userLevelConfigInfo.getVIP5();
                nextVip = "";
                consumeCoins = "0";
                tvCommission7.setText("已满级" + "\n" + "没有可提升的VIP收益");
                break;
            // An unknown VIP leaves nextVip and consumeCoins from any earlier call.
            default:
                break;
        }

        // Income percent = vipRate / 100 × (base + title bonus). For example vipRate "120", base
        // 10 and bonus "5" give 1.2 × 15 = 18.0, shown as "18.0%"; a non-integer base or bonus
        // throws here.
        float commission = Float.valueOf(vipRate) / 100 * (Integer.parseInt(userLevelConfigInfo.getBase()) + Integer.parseInt(levelCommission));
        tvInviteFriendsIncome.setText(Html.fromHtml(getResources().getString(R.string.invite_friends_income, commission + "%")));
    }

    /**
     * 设置时间
     */
    private void setTime() {
        // Only the first task's start and end define the campaign window; with no tasks the label
        // stays blank.
        curTime = ComUtil.getDateStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        if (taskInfos.size() > 0) {
            startTime = taskInfos.get(0).getTaskStart();
            endTime = taskInfos.get(0).getTaskEnd();
            // The code reads compareDate as 1 when curTime is later and -1 when earlier, so the
            // countdown starts only strictly inside the window.
            if (!ComUtil.isEmpty(startTime) && !ComUtil.isEmpty(endTime) && 1 == ComUtil.compareDate(curTime, startTime) && -1 == ComUtil.compareDate(curTime, endTime)) {
                // Ticks every second; observing on the main thread lets the label update from the
                // tick.
                disposable = Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long aLong) throws Exception {
                                curTime = ComUtil.getDateStr(new Date(), "yyyy-MM-dd HH:mm:ss");
                                // Inside the window it shows the time left to endTime; once
                                // outside, it writes the final state and stops the timer.
                                if (1 == ComUtil.compareDate(curTime, startTime) && -1 == ComUtil.compareDate(curTime, endTime)) {
                                    tvTitleParticipateTime.setText(ComUtil.dateDiff(curTime, endTime, "yyyy-MM-dd HH:mm:ss"));
                                } else if (-1 == ComUtil.compareDate(curTime, startTime)) {
                                    tvTitleParticipateTime.setText("未开始");
                                    disposable.dispose();
                                } else if (1 == ComUtil.compareDate(curTime, endTime)) {
                                    tvTitleParticipateTime.setText("已结束");
                                    disposable.dispose();
                                } else {
                                    disposable.dispose();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });

            } else if (!ComUtil.isEmpty(startTime) && -1 == ComUtil.compareDate(curTime, startTime)) {
                tvTitleParticipateTime.setText("未开始");
            } else if (!ComUtil.isEmpty(endTime) && 1 == ComUtil.compareDate(curTime, endTime)) {
                tvTitleParticipateTime.setText("已结束");
            }
        }
    }

    /**
     * 显示分享弹窗
     */
    private void showDialog() {
        // A fresh dialog is built on each tap and replaces the reference; confirming closes it and
        // opens the share screen, cancelling only closes it.
        dialog = new InviteFriendsDialog(this, new DialogListener() {
            @Override
            public void onSure() {
                dissmissDialog();
                gotoInviteFriendsShareActivity();
            }

            @Override
            public void onCancel() {
                dissmissDialog();
            }
        });
        dialog.show();
    }

    /**
     * 关闭分享弹窗
     */
    private void dissmissDialog() {
        // The null check covers a dismiss before any dialog has been shown.
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * 跳转到分享邀请好友
     */
    private void gotoInviteFriendsShareActivity() {
        startActivity(new Intent(this, InviteFriendsShareActivity.class));
    }

    /**
     * 跳转到个人信息
     */
    private void gotoPersonalInfoActivity() {
        startActivity(new Intent(this, PersonalInfoActivity.class));
    }

    /**
     * 跳转到签到
     */
    private void gotoPunchClockActivity() {
        startActivity(new Intent(this, PunchClockActivity.class));
    }

    /**
     * 跳转到邀请好友
     */
    private void gotoInviteFriendsActivity() {
        startActivity(new Intent(this, InviteFriendsActivity.class));
    }

    /**
     * 跳转到提现
     */
    private void gotoCashActivity() {
        startActivity(new Intent(this, CashActivity.class));
    }

    /**
     * 规则页面
     */
    private void gotoRuleActivity() {
        Intent intent = new Intent(this, RuleActivity.class);
        intent.putExtra("TYPE", 5);
        startActivity(intent);
    }

    /**
     * 推广页面
     */
    private void gotoRecommendActivity() {
        startActivity(new Intent(this, RecommendActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the countdown from touching views after the activity is gone.
        super.onDestroy();
        if (null != disposable) {
            disposable.dispose();
        }
    }

    @Override
    public void getUserRelationList(BaseResponse<InviteFriendsDataInfo> response) {
        // The first count fills two labels and the second count fills the third.
        tvFriendsNum.setText("" + response.getData().getRelationCount());
        tvFriendsNum1.setText("" + response.getData().getRelationCount());
        tvFriendsNum2.setText("" + response.getData().getRelationCount2());
        // relationCount and the commission labels are refreshed only when the second count is
        // present and above 0. Otherwise relationCount keeps its previous value, 0 on first load.
        if (!ComUtil.isEmpty(response.getData().getRelationCount2()) && 0 < Integer.parseInt(response.getData().getRelationCount2())) {
            relationCount = Integer.parseInt(response.getData().getRelationCount2());
            setCommission();
        }

        // Only a non-empty top list replaces the shown users and hides the empty hint; an empty
        // list leaves both as they were.
        if (response.getData().getTopList().size() > 0) {
            tvNoFriends.setVisibility(View.GONE);
            userInfos.clear();
            userInfos.addAll(response.getData().getTopList());
            inviteFriendsAdapter.setDatas(userInfos);
            inviteFriendsAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getTaskList(BaseResponse<List<TaskInfo>> response) {
        // The list is replaced wholesale, then setTime reads the window from the new first entry.
        taskInfos.clear();
        taskInfos.addAll(response.getData());
        adapter.setDatas(taskInfos);
        adapter.notifyDataSetChanged();
        setTime();
    }

    /**
     * Marks only the remembered index as DISABLED locally, with no refetch, so onItemClick refuses
     * a second claim of that task.
     */
    @Override
    public void setUserTask(BaseResponse response) {
        //设置单个item
        taskInfos.get(position).setStatus("DISABLED");
        adapter.setDatas(taskInfos);
        adapter.notifyDataSetChanged();

        ToastUtil.showToast(this, "领取成功");
    }

    @Override
    public void getUserLevelVIPSumIncome(BaseResponse<CommonInfo> response) {
        // The sum is converted by coinToRMB; an empty sum leaves the label untouched.
        if (!ComUtil.isEmpty(response.getData().getSumIncome())) {
            tvIncome.setText(ComUtil.coinToRMB(response.getData().getSumIncome()) + "元");
        }
    }

    @Override
    public void getLevelVIPConfig(BaseResponse<UserLevelConfigInfo> response) {
        // If the relation reply already came, setCommission now uses its relationCount; otherwise
        // it uses 0.
        userLevelConfigInfo = response.getData();

        setCommission();
    }

    @Override
    public void addUserVIP(BaseResponse response) {
        // The activity closes after a successful upgrade instead of redrawing the VIP labels.
        ToastUtil.showToast(this, "已成功消耗云币提升VIP");
        finish();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        TaskInfo info = taskInfos.get(position);
        // A task is claimable only when it is not DISABLED and its progress meets the condition,
        // e.g. progress "3" with condition "3" claims and "2" does not; non-numeric values throw.
        if (!"DISABLED".equals(info.getStatus()) && !ComUtil.isEmpty(info.getProgress()) && !ComUtil.isEmpty(info.getDoneCondition()) && Integer.parseInt(info.getProgress()) >= Integer.parseInt(info.getDoneCondition())) {
            this.position = position;
            String minigameid = "";
            // Maps the task type string to the id sent with the claim; any unlisted type sends "".
            if ("1".equals(info.getTaskType())) {
                minigameid = "32";
            } else if ("6".equals(info.getTaskType())) {
                minigameid = "33";
            } else if ("3".equals(info.getTaskType())) {
                minigameid = "31";
            } else if ("1,4".equals(info.getTaskType())) {
                minigameid = "34";
            }
            getPresenter().setUserTask(info.getId(), minigameid, info.getRewardNumMax(), true, false);
        }
    }
}
