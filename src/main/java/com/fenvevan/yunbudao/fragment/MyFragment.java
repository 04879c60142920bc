/*
 * Runs the "personal center" screen: it shows the user's profile, assets and VIP progress, and
 * opens other screens when the user taps. Data flows through the presenter. init requests the
 * level config, each resume requests the profile, assets and invite-relation state, and the
 * presenter's callbacks replace the cached beans and redraw. setVipUpgrade runs after every
 * callback because it depends on both the level config and the assets bean, and these can arrive
 * in any order. Taps all go to onClick, which dispatches on the view id.
 */
package com.fenvevan.yunbudao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenvevan.lib_common.base.BaseLazyFragment;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.UserAssetsInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.bean.UserLevelConfigInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.EventBusUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.activity.ApprenticeActivity;
import com.fenvevan.yunbudao.activity.CashActivity;
import com.fenvevan.yunbudao.activity.CustomerServiceActivity;
import com.fenvevan.yunbudao.activity.GrowthSystemActivity;
import com.fenvevan.yunbudao.activity.IncomeActivity;
import com.fenvevan.yunbudao.activity.InviteCodeActivity;
import com.fenvevan.yunbudao.activity.InviteFriendsActivity;
import com.fenvevan.yunbudao.activity.OrderDetailActivity;
import com.fenvevan.yunbudao.activity.PersonalInfoActivity;
import com.fenvevan.yunbudao.activity.ProblemActivity;
import com.fenvevan.yunbudao.activity.PunchClockActivity;
import com.fenvevan.yunbudao.activity.SettingsActivity;
import com.fenvevan.yunbudao.activity.TaskNewbieActivity;
import com.fenvevan.yunbudao.contract.MyFragmentCon;
import com.fenvevan.yunbudao.presenter.MyFragmentPre;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own MVP view: createView returns this, so presenter results come back through the
 * callback methods at the bottom.
 */
public class MyFragment extends BaseLazyFragment<MyFragmentCon.View, MyFragmentCon.Presenter> implements MyFragmentCon.View {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_vip_upgrade1)
    TextView tvVipUpgrade1;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_vip_upgrade2)
    TextView tvVipUpgrade2;

    @BindView(R.id.rl_punch_clock)
    RelativeLayout rlPunchClock;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_title_line)
    View viewTitleLine;


    /**
     * Set only by initTimer and disposed in onDestroy; it stays null unless initTimer has run.
     */
    private Disposable disposable;
    /**
     * These start as empty beans, not null, so redraws and intent extras read before the first
     * server response see empty values.
     */
    private UserInfo userInfo = new UserInfo();
    private UserAssetsInfo userAssetsInfo = new UserAssetsInfo();
    private UserLevelConfigInfo userLevelConfigInfo = new UserLevelConfigInfo();
    /**
     * Filled by checkUserRelation; when true, the invite-code entry shows a toast instead of
     * opening its screen.
     */
    private boolean bindInvite = false;

    @Override
    public MyFragmentCon.Presenter createPresenter() {
        return new MyFragmentPre(mContext);
    }

    @Override
    public MyFragmentCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void init(View rootView) {
        // Must run before any bound view is touched below; otherwise the fields are still null.
        ButterKnife.bind(this, rootView);
        rlTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("个人中心");

        tvTitle.setTextColor(getResources().getColor(R.color.black_333333));
        rlTitle.setBackgroundResource(R.color.theme_title);

        ivBack.setVisibility(View.INVISIBLE);
        viewTitleLine.setVisibility(View.INVISIBLE);


        // Makes the ID text selectable; copying is also offered by tapping it in onClick.
        tvId.setTextIsSelectable(true);

        // The level config is fetched once per view creation, while profile and assets are
        // refetched on every resume.
        getPresenter().getLevelVIPConfig(false, false);
    }

    private void initTimer() {
        // interval first emits after 20 seconds, then every 20 seconds, and each tick refetches
        // assets on the main thread. Errors are only printed, which ends the stream.
        disposable = Observable.interval(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        getPresenter().getUserOtherInfo("", false, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void setUserInfo() {
        if (!ComUtil.isEmpty(userInfo.getAvatar())) {
            // Only absolute http or https URLs are loaded; any other value leaves the current
            // image in place.
            if (userInfo.getAvatar().contains("http://") || userInfo.getAvatar().contains("https://")) {
                Glide.with(getActivity()).load(userInfo.getAvatar()).into(ivHead);
            }
        }

        if (!ComUtil.isEmpty(userInfo.getName())) {
            tvNickname.setText(userInfo.getName());
        }
    }

    private void setUserAssetsInfo() {
        // A "0" pattern drops the decimals with DecimalFormat's default half-even rounding, so
        // "12.5" shows 12 and "13.5" shows 14.
        DecimalFormat df = new DecimalFormat("0");
        if (!ComUtil.isEmpty(userAssetsInfo.getBalance())) {
            // The balance arrives as a string and is parsed here; an empty value skips the update
            // and keeps the previous text.
            tvBalance.setText(df.format(Double.parseDouble(userAssetsInfo.getBalance())) + "");
        }

        if (!ComUtil.isEmpty(userAssetsInfo.getTotalDay())) {
            tvTodayIncome.setText(df.format(Double.parseDouble(userAssetsInfo.getTotalDay())) + "");
        }

        if (!ComUtil.isEmpty(userAssetsInfo.getLevel())) {
            tvLevel.setText(userAssetsInfo.getLevel());
        }
        if (!ComUtil.isEmpty(userAssetsInfo.getVip())) {
            tvVip.setText(userAssetsInfo.getVip());
        }
        if (!ComUtil.isEmpty(userAssetsInfo.getUid())) {
            // The shown ID text is for display only; the copy in onClick uses the raw uid, not
            // this text.
            tvId.setText("ID：" + userAssetsInfo.getUid() + "（点击复制）");
        }
    }

    private void setVipUpgrade() {
        // This text stays only when the VIP field is empty; otherwise the branch below overwrites
        // it with the fixed cost table.
        if (!ComUtil.isEmpty(userLevelConfigInfo.getVIP1())) {
            tvVipUpgrade1.setText("消耗" + userLevelConfigInfo.getVIP1() + "云币可提升至下一级");
        }

        if (!ComUtil.isEmpty(userAssetsInfo.getVip())) {
            // The level is the VIP string with its first three characters dropped. For example, if
            // the remainder is "3", the level is 3, the label reads "3 / 5", the cost is 150000
            // and the progress is 60.
            int level = Integer.parseInt(userAssetsInfo.getVip().substring(3, userAssetsInfo.getVip().length()));
            tvVipUpgrade2.setText(level + " / 5");
            String balance = "0";
            DecimalFormat df = new DecimalFormat("0");
            // Maps the current level to the cost of the next one. Level 5 is the top of the 5-step
            // scale shown beside it, so its cost is 0.
            switch (level) {
                case 0:
                    balance = "10000";
                    break;
                case 1:
                    balance = "30000";
                    break;
                case 2:
                    balance = "80000";
                    break;
                case 3:
                    balance = "150000";
                    break;
                case 4:
                    balance = "300000";
                    break;
                case 5:
                    balance = "0";
                    break;
                default:
                    balance = "";
                    break;
            }
            tvVipUpgrade1.setText("消耗" + balance + "云币可提升至下一级");

            // Integer math scales level 0 to 5 into 0 to 100 in steps of 20; multiplying before
            // dividing keeps the result exact.
            progressBar.setProgress(level * 100 / 5);
        }
    }


    @Override
    @OnClick({R.id.iv_head, R.id.rl_info, R.id.rl_punch_clock, R.id.ll_order_detail, R.id.btn_cash, R.id.ll_income, R.id.rl_settings, R.id.ll_invite_friends, R.id.ll_task_center,
            R.id.rl_customer_service, R.id.rl_problem, R.id.ll_invite_code, R.id.ll_level, R.id.ll_vip, R.id.ll_apprentice, R.id.ll_popularize, R.id.ll_red_envelope, R.id.tv_id,
            2131296828})
    /**
     * 处理点击事件
     */
    public void onClick(View view) {
        // One handler for every annotated view. Ids without a case, such as ll_order_detail's
        // neighbours that fall through, do nothing.
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.rl_info:
                gotoPersonalInfoActivity();
                break;
            case R.id.rl_punch_clock:
                gotoPunchClockActivity();
                break;
            case R.id.btn_cash:
                gotoCashActivity();
                break;
            case R.id.ll_invite_friends:
                gotoInviteFriendsActivity();
                break;
            case R.id.rl_settings:
                gotoSettingsActivity();
                break;
            case R.id.ll_order_detail:
                gotoOrderDetailActivity();
                break;
            case R.id.ll_income:
                gotoIncomeActivity();
                break;
            case R.id.ll_task_center:
                gotoTaskNewbieActivity();
                break;
            case R.id.rl_customer_service:
                gotoCustomerServiceActivity();
                break;
            case R.id.rl_problem:
                gotoProblemActivity();
                break;
            case R.id.ll_invite_code://邀请码
                // Relies on checkUserRelation having answered since the last resume; before that
                // it is false, so the screen opens.
                if (bindInvite) {
                    ToastUtil.showToast(getContext(), "已经提交过邀请码");
                } else {
                    gotoInviteCodeActivity();
                }
                break;
            case R.id.ll_level:
                gotoGrowthSystemActivity(0);
                break;
            case R.id.ll_vip:
                gotoGrowthSystemActivity(1);
                break;
            case R.id.ll_apprentice://收徒系统
                gotoApprenticeActivity();
                break;
            case R.id.tv_id:
                // Copies only the bare uid, not the decorated label shown in tvId.
                if (!ComUtil.isEmpty(userAssetsInfo.getUid())) {
                    ComUtil.setClipboardData(getContext(), userAssetsInfo.getUid());
                    ToastUtil.showToast(getContext(), "已复制");
                }
                break;
            case R.id.ll_popularize:
            case R.id.ll_red_envelope: {
                // Both entries send the same event code through EventBusUtils, so a listener
                // cannot tell which one was tapped.
                EventBusUtils.sendMessage(1001);
                break;
            }
        }
    }

    /**
     * 修改个人信息
     */
    private void gotoPersonalInfoActivity() {
        // The profile bean carries no uid of its own here, so the one from the assets bean is
        // copied in before the bean goes to the edit screen.
        userInfo.setUid(userAssetsInfo.getUid());
        Intent intent = new Intent(getContext(), PersonalInfoActivity.class);
        intent.putExtra("USER_INFO", userInfo);
        startActivity(intent);
    }

    /**
     * 去签到
     */
    private void gotoPunchClockActivity() {
        startActivity(new Intent(getContext(), PunchClockActivity.class));
    }

    /**
     * 提现
     */
    private void gotoCashActivity() {
        Intent intent = new Intent(getContext(), CashActivity.class);
        intent.putExtra("USER_INFO", userInfo);
        // The balance is passed as the raw string from the assets bean, not the rounded text shown
        // on screen.
        intent.putExtra("BALANCE", userAssetsInfo.getBalance());
        startActivity(intent);
    }

    /**
     * 邀请好友
     */
    private void gotoInviteFriendsActivity() {
        startActivity(new Intent(getContext(), InviteFriendsActivity.class));
    }

    /**
     * 设置
     */
    private void gotoSettingsActivity() {
        startActivity(new Intent(getContext(), SettingsActivity.class));
    }

    /**
     * 订单明细
     */
    private void gotoOrderDetailActivity() {
        startActivity(new Intent(getContext(), OrderDetailActivity.class));
    }

    /**
     * 个人收益
     */
    private void gotoIncomeActivity() {
        Intent intent = new Intent(getContext(), IncomeActivity.class);
        intent.putExtra("BALANCE", userAssetsInfo.getBalance());
        intent.putExtra("INCOME", userAssetsInfo.getTotalDay());
        startActivity(intent);
    }

    /**
     * 任务中心
     */
    private void gotoTaskNewbieActivity() {
        startActivity(new Intent(getContext(), TaskNewbieActivity.class));
    }

    /**
     * 客服
     */
    private void gotoCustomerServiceActivity() {
        startActivity(new Intent(getContext(), CustomerServiceActivity.class));
    }

    /**
     * 常见问题
     */
    private void gotoProblemActivity() {
        startActivity(new Intent(getContext(), ProblemActivity.class));
    }

    /**
     * 输入邀请码
     */
    private void gotoInviteCodeActivity() {
        startActivity(new Intent(getContext(), InviteCodeActivity.class));
    }

    /**
     * 收徒系统
     */
    private void gotoApprenticeActivity() {
        startActivity(new Intent(getContext(), ApprenticeActivity.class));
    }

    private void gotoGrowthSystemActivity(int type) {
        Intent intent = new Intent(getContext(), GrowthSystemActivity.class);
        // TYPE selects the tab on the growth screen: 0 from the level entry, 1 from the VIP entry.
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the data after the user returns from screens such
        // as cash-out or personal info.
        getPresenter().getUserInfo(false, false);
        getPresenter().getUserOtherInfo("", false, false);
        getPresenter().checkUserRelation(false, false);
    }

    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
        // Also refreshes assets whenever the lazy fragment becomes visible, for example on a tab
        // switch, which onResume may not cover.
        getPresenter().getUserOtherInfo("", false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable is null unless initTimer ran, so this check stops a crash when no timer was
        // started.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void getUserInfo(BaseResponse<UserInfo> baseResponse) {
        // Replaces the cached bean and also stores it in ConstantUtils, where other screens can
        // read it.
        userInfo = baseResponse.getData();
        ConstantUtils.setUserInfo(userInfo);
        setUserInfo();

        setVipUpgrade();
    }

    @Override
    public void getUserOtherInfo(BaseResponse<List<UserAssetsInfo>> baseResponse) {
        // An empty list keeps the previous assets; only the first element of a non-empty list is
        // used.
        if (baseResponse.getData().size() > 0) {
            userAssetsInfo = baseResponse.getData().get(0);
            ConstantUtils.setUserAssetsInfo(userAssetsInfo);
            setUserAssetsInfo();
            setVipUpgrade();
        }

    }

    @Override
    public void checkUserRelation(BaseResponse baseResponse) {
        // The data is cast and unboxed to a boolean; the result gates the invite-code entry in
        // onClick.
        bindInvite = (boolean) baseResponse.getData();
    }

    @Override
    public void getLevelVIPConfig(BaseResponse<UserLevelConfigInfo> baseResponse) {
        // Redrawing here covers the case where the assets arrived before the config.
        userLevelConfigInfo = baseResponse.getData();
        ConstantUtils.setUserLevelConfigInfo(userLevelConfigInfo);

        setVipUpgrade();
    }
}
