/*
 * Runs a withdrawal screen. The user picks a fixed amount from one of two groups of option views,
 * and the withdraw button runs a chain of Alipay binding and balance checks before asking the
 * presenter to process the request. Presenter requests start in init, and their results come back
 * through the View callbacks checkUserBalance, balanceDeduct, bindAlipay, getUserPayCount and
 * gameList. Both groups share the money and position fields, so the last tap in either group
 * decides the amount. A four-column game grid sits below, and tapping an item opens that game's
 * detail.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.OpenAuthTask;
import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.lib_common.utils.SweetAlertDialogUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.adapter.GameGridViewAdapter;
import com.fenvevan.yunbudao.contract.CashActivityCon;
import com.fenvevan.yunbudao.presenter.CashActivityPre;
import com.fenvevan.yunbudao.utils.AlipayUtils;
import com.fenvevan.yunbudao.utils.GameSDKUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the activity and the contract's View. createPresenter passes this instance to
 * CashActivityPre, and createView returns it, so presenter results arrive in the overridden
 * callbacks at the bottom of the class.
 */
public class CashActivity extends BaseActivity<CashActivityCon.View, CashActivityCon.Presenter> implements CashActivityCon.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_earn_cloud_coins)
    TextView tvEarnCloudCoins;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.tv_13)
    TextView tv13;
    @BindView(R.id.tv_14)
    TextView tv14;
    @BindView(R.id.tv_15)
    TextView tv15;
    @BindView(R.id.tv_16)
    TextView tv16;
    @BindView(R.id.et_money)
    TextView etMoney;
    /**
     * Every branch of textChoose hides this layout. textChoose1 never changes it.
     */
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    /**
     * Default amount group, backed by tv11 to tv16 and handled by textChoose. getUserPayCount
     * hides it for users whose withdrawal count is zero.
     */
    @BindView(R.id.ll_money1)
    LinearLayout llMoney1;
    /**
     * Alternative amount group handled by textChoose1. getUserPayCount shows it only when the
     * returned withdrawal count is zero.
     */
    @BindView(R.id.ll_money2)
    LinearLayout llMoney2;
    @BindView(R.id.tv_21)
    TextView tv21;
    @BindView(R.id.tv_22)
    TextView tv22;
    @BindView(R.id.tv_23)
    TextView tv23;
    @BindView(R.id.tv_24)
    TextView tv24;
    @BindView(R.id.tv_25)
    TextView tv25;
    @BindView(R.id.tv_26)
    TextView tv26;
    @BindView(R.id.tv_27)
    TextView tv27;
    @BindView(R.id.tv_28)
    TextView tv28;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Picked amount as a decimal string. "0" means nothing has been picked yet, and btnCash
     * rejects it. Both textChoose methods overwrite it, so the most recent tap in either group
     * wins.
     */
    private String money = "0";
    /**
     * Index of the last tapped option within its own group, or -1 before any pick. The same index
     * can mean different amounts in the two groups.
     */
    private int position = -1;
    /**
     * Read from ConstantUtils in init. onActivityResult writes the Alipay number and name into
     * this same object, so a later btnCash sees the new values.
     */
    private UserInfo userInfo;
    /**
     * Set only by a successful bindAlipay callback. It lets btnCash get past the authorization
     * step, because the Alipay id on userInfo is not updated on this screen.
     */
    private boolean bAlipay = false;
    /**
     * Set when AlipayActivity returns RESULT_OK. It lets btnCash get past the account-number step
     * for the rest of this screen's life.
     */
    private boolean bAlipayAccount = false;
    /**
     * Raw balance string from the assets info. btnCash treats an empty value as an insufficient
     * balance, and init only displays it when it is not empty.
     */
    private String balance;
    private GameGridViewAdapter gameAdapter;
    /**
     * The adapter holds this same list object. gameList refills it in place instead of swapping in
     * a new list, which keeps the adapter and click positions in step.
     */
    private List<GameInfo> mDataGame = new ArrayList<>();

    /**
     * Receives the Alipay authorization result. Only result code 9000 is treated as success. In
     * that case the bundle is scanned for "auth_code", and its value is sent to the presenter's
     * bindAlipay. If the key is absent, the empty initial string is sent instead. Any other code
     * shows a toast with the code, the memo and the bundle contents.
     */
    final OpenAuthTask.Callback openAuthCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int resultCode, String memo, Bundle result) {
            if (9000 == resultCode) {
                String auth_code = "";
                for (String key : result.keySet()) {
                    if ("auth_code".equals(key))
                    {
                        // Uses the value's toString, so a non-string value is converted. A null
                        // value under this key would throw here.
                        auth_code = result.get(key).toString();
                    }
                }
                getPresenter().bindAlipay(auth_code,true, true);
            } else {
                ToastUtil.showToast(CashActivity.this, String.format("结果码: %s\n结果信息: %s\n结果数据: %s", resultCode,
                        memo, AlipayUtils.bundleToString(result)));
            }
        }
    };

    @Override
    public CashActivityCon.Presenter createPresenter() {
        return new CashActivityPre(this);
    }

    @Override
    public CashActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash;
    }

    /**
     * The order of steps matters. ButterKnife.bind must run before any bound view field is
     * touched, or tvTitle, tvBalance and rv would still be null.
     */
    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        ButterKnife.bind(this);

        tvTitle.setText("提现");
        tvEarnCloudCoins.setVisibility(View.GONE);

        userInfo = ConstantUtils.getUserInfo();
        // Only the balance string is cached here. The displayed and checked values are derived
        // from it later.
        balance = ConstantUtils.getUserAssetsInfo().getBalance();
        // The "0" pattern drops the fraction with DecimalFormat's default half-even rounding. For
        // example, "12.7" shows as "13" and "12.5" shows as "12". The value is parsed as a double,
        // so a non-numeric non-empty string throws.
        DecimalFormat decimalFormat = new DecimalFormat("0");//格式化小数
        if (!ComUtil.isEmpty(balance))
            tvBalance.setText(decimalFormat.format(Double.parseDouble(balance)));

        // 初始化游戏adapter
        initGameAdapter();
        // Two async presenter requests. Their results arrive in getUserPayCount and gameList. The
        // adapter must already exist, which is why initGameAdapter runs first.
        getPresenter().getUserPayCount(true, false);
        getPresenter().gameList("", 2, 1, true, false);
    }

    /**
     * Builds a vertical grid with four columns around mDataGame. Because the adapter keeps the
     * same list reference, gameList only has to refill the list and notify the adapter.
     */
    private void initGameAdapter() {
        gameAdapter = new GameGridViewAdapter(this);
        gameAdapter.setDatas(mDataGame);
        gameAdapter.setTextColor(getResources().getColor(R.color.black_333333));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new GameGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes mDataGame directly, so the list must match what the
                // adapter is showing.
                GameSDKUtils.gotoDetail(CashActivity.this, CashActivity.this, mDataGame.get(position));
            }

            // Header item clicks are deliberately ignored.
            @Override
            public void onHeadItemClick(View view, int position) {

            }
        });
    }

    /**
     * Selects one of six amounts in the first group: indexes 0 to 5 map to 10, 20, 50, 100, 200
     * and 500. It gives the chosen view the yellow stroke, greys the other five and hides rlMoney.
     * For example, textChoose(3) sets money to "100" and highlights tv14. Any other index updates
     * position but leaves money and the backgrounds unchanged.
     */
    private void textChoose(int position) {
        this.position = position;
        switch (position) {
            case 0:
                money = "10";
                tv11.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                tv12.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv13.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv14.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv15.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv16.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                rlMoney.setVisibility(View.GONE);
                break;
            case 1:
                money = "20";
                tv11.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv12.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                tv13.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv14.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv15.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv16.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                rlMoney.setVisibility(View.GONE);
                break;
            case 2:
                money = "50";
                tv11.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv12.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv13.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                tv14.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv15.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv16.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                rlMoney.setVisibility(View.GONE);
                break;
            case 3:
                money = "100";
                tv11.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv12.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv13.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv14.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                tv15.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv16.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                rlMoney.setVisibility(View.GONE);
                break;
            case 4:
                money = "200";
                tv11.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv12.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv13.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv14.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv15.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                tv16.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                rlMoney.setVisibility(View.GONE);
                break;
            case 5:
                money = "500";
                tv11.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv12.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv13.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv14.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv15.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv16.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                rlMoney.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Selects one of eight amounts in the second group: indexes 0 to 7 map to 2, 5, 10, 20, 50,
     * 100, 200 and 500. For example, textChoose1(1) sets money to "5" and highlights tv22. Only
     * the tv21 to tv28 backgrounds change here, and rlMoney is never touched.
     */
    private void textChoose1(int position) {
        this.position = position;
        switch (position) {
            case 0:
                money = "2";
                tv21.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                tv22.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv23.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv24.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv25.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv26.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv27.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv28.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                break;
            case 1:
                money = "5";
                tv21.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv22.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                tv23.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv24.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv25.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv26.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv27.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv28.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                break;
            case 2:
                money = "10";
                tv21.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv22.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv23.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                tv24.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv25.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv26.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv27.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv28.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                break;
            case 3:
                money = "20";
                tv21.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv22.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv23.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv24.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                tv25.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv26.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv27.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv28.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                break;
            case 4:
                money = "50";
                tv21.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv22.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv23.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv24.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv25.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                tv26.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv27.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv28.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                break;
            case 5:
                money = "100";
                tv21.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv22.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv23.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv24.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv25.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv26.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                tv27.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv28.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                break;
            case 6:
                money = "200";
                tv21.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv22.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv23.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv24.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv25.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv26.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv27.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                tv28.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                break;
            case 7:
                money = "500";
                tv21.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv22.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv23.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv24.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv25.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv26.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv27.setBackgroundResource(R.drawable.shape_bg_grey_corners);
                tv28.setBackgroundResource(R.drawable.shape_bg_yellow_stroke);
                break;
            default:
                break;
        }
    }

    /**
     * Runs an else-if chain, so only the first unmet condition acts. The checks, in order, are:
     * Alipay app present, Alipay authorization, account number, real name, amount picked, balance
     * present and balance sufficient. Only when all of them pass does it ask the presenter to
     * process the withdrawal. The session flags bAlipay and bAlipayAccount let a binding done on
     * this screen satisfy its step.
     */
    private void btnCash() {
        if (ComUtil.isEmpty(userInfo.getAlipayId()) && !ComUtil.isAliPayInstalled(this)) {
            SweetAlertDialogUtils.show(CashActivity.this,
                    "提现需要绑定支付宝，请先安装支付宝客户端APP");
        } else if (ComUtil.isEmpty(userInfo.getAlipayId()) && !bAlipay) {
            SweetAlertDialogUtils.show(CashActivity.this,
                    "提现需要用户授权绑定支付宝\n是否去绑定？",
                    "去绑定", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                SweetAlertDialogUtils.dismiss();
                                // Starts the Alipay authorization flow. Its outcome comes back
                                // through openAuthCallback.
                                AlipayUtils.openAuthScheme(CashActivity.this, openAuthCallback);
                            }
                        }, null);
        } else if (ComUtil.isEmpty(userInfo.getAlipayNo()) && !bAlipayAccount) {
            SweetAlertDialogUtils.show(CashActivity.this,
                    "因绑定支付宝后暂时不能给您转账，需要您提供支付宝账号，后台人工给您转账，是否去绑定？",
                    "去绑定", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                SweetAlertDialogUtils.dismiss();
                                gotoAlipayActivity();
                            }
                        }, null);
        } else if (ComUtil.isEmpty(userInfo.getAlipayName())) {
            SweetAlertDialogUtils.show(CashActivity.this,
                    "提现需要支付宝账户实名认证的姓名，是否去填写？", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            gotoAlipayActivity();
                        }
                    });
        } else if (0.0 == Double.valueOf(money)) {
            ToastUtil.showToast(this, "请选择金额");
        } else if (ComUtil.isEmpty(balance)) {
            ToastUtil.showToast(this, "账户余额不足");
        } else if (new Double(Double.parseDouble(balance)).intValue() < Double.valueOf(money).doubleValue() * 1000) {
            ToastUtil.showToast(this, "账户余额不足");
        } else {
            // The success callback is checkUserBalance, which closes the screen.
            getPresenter().checkUserBalance(money, true,false);
        }
    }

    private void gotoRuleActivity() {
        Intent intent = new Intent(this, RuleActivity.class);
        intent.putExtra("TYPE", 6);
        startActivity(intent);
    }

    /**
     * Passes the current account number and name as extras. Request code 100 must match the check
     * in onActivityResult, or the returned values are ignored.
     */
    private void gotoAlipayActivity() {
        Intent intent = new Intent(this, AlipayActivity.class);
        intent.putExtra("ALIPAY", userInfo.getAlipayNo());
        intent.putExtra("NAME", userInfo.getAlipayName());
        startActivityForResult(intent, 100);
    }

    /**
     * Maps each clicked view to an action. tv11 to tv16 select the first group. tv23 to tv28
     * select indexes 2 to 7 of the second group. rl_money1 and rl_money2 select indexes 0 and 1 of
     * the second group.
     */
    @Override
    @OnClick({
            R.id.iv_back,
            R.id.tv_prompt,
            R.id.btn_cash,
            R.id.tv_11,
            R.id.tv_12,
            R.id.tv_13,
            R.id.tv_14,
            R.id.tv_15,
            R.id.tv_16,
            R.id.tv_23,
            R.id.tv_24,
            R.id.tv_25,
            R.id.tv_26,
            R.id.tv_27,
            R.id.tv_28,
            R.id.rl_money1,
            R.id.rl_money2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_11:
                textChoose(0);
                break;
            case R.id.tv_12:
                textChoose(1);
                break;
            case R.id.tv_13:
                textChoose(2);
                break;
            case R.id.tv_14:
                textChoose(3);
                break;
            case R.id.tv_15:
                textChoose(4);
                break;
            case R.id.tv_16:
                textChoose(5);
                break;
            case R.id.tv_23:
                textChoose1(2);
                break;
            case R.id.tv_24:
                textChoose1(3);
                break;
            case R.id.tv_25:
                textChoose1(4);
                break;
            case R.id.tv_26:
                textChoose1(5);
                break;
            case R.id.tv_27:
                textChoose1(6);
                break;
            case R.id.tv_28:
                textChoose1(7);
                break;
            case R.id.rl_money1:
                textChoose1(0);
                break;
            case R.id.rl_money2:
                textChoose1(1);
                break;
            case R.id.btn_cash:
                btnCash();
                break;
            case R.id.tv_prompt:
                gotoRuleActivity();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns before data is read. A cancelled AlipayActivity
        // therefore leaves userInfo and bAlipayAccount unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 100) {
            // Both extras are copied onto userInfo as returned, and null values are stored as
            // null.
            String no = data.getStringExtra("ALIPAY");
            String name = data.getStringExtra("NAME");
            bAlipayAccount = true;
            userInfo.setAlipayNo(no);
            userInfo.setAlipayName(name);
            ToastUtil.showToast(this, "关联支付宝账号成功");
        }
    }

    /**
     * Success callback for the request sent from btnCash. It shows a toast and then closes the
     * activity.
     */
    @Override
    public void checkUserBalance(BaseResponse response) {
        ToastUtil.showToast(this, "提现成功");
        finish();
    }

    /**
     * Shows the same toast as checkUserBalance but keeps the screen open.
     */
    @Override
    public void balanceDeduct(BaseResponse response) {
        ToastUtil.showToast(this, "提现成功");
    }

    @Override
    public void bindAlipay(BaseResponse response) {
        // Records the binding for this session, so btnCash skips the authorization dialog next
        // time.
        bAlipay = true;
        ToastUtil.showToast(this, "关联支付宝成功");
    }

    // 用户提现次数
    @Override
    public void getUserPayCount(BaseResponse response) {
        // The response data is cast to Double before truncation, so a payload of any other type
        // throws ClassCastException.
        int count = ((Double) response.getData()).intValue();
        // 尚未提现过的用户显示另一组金额
        if (count == 0) {
            llMoney1.setVisibility(View.GONE);
            llMoney2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void gameList(int pagerIndex, BaseResponse<List<GameInfo>> response) {
        // Clearing and refilling the same list object keeps the adapter's reference valid.
        // notifyDataSetChanged then redraws the grid.
        mDataGame.clear();
        mDataGame.addAll(response.getData());
        gameAdapter.setDatas(mDataGame);
        gameAdapter.notifyDataSetChanged();
    }
}
