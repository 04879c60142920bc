package com.fenvevan.yunbudao.activity;

import static com.fenvevan.yunbudao.TestBackend.drag;
import static com.fenvevan.yunbudao.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayResultActivity;
import com.alipay.sdk.app.OpenAuthTask;
import com.fenvevan.lib_common.bean.UserAssetsInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.bean.UserLevelConfigInfo;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.TestBackend;
import com.fenvevan.yunbudao.view.PunchClockDialog;
import com.google.gson.Gson;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.app.SignInApps;

/**
 * The jobs of the My tab's coin screens: sign-in, withdrawal, income and orders, apprentices, growth. Each screen
 * starts with the intent and extras MyFragment gives it, after what MyFragment keeps for it (loadMyTab).
 */
@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest {

    /**
     * The application context, which SharedPreferencesUtil and the started intents use.
     */
    private Context context;
    /**
     * The signed-in user's id; inviteFriends puts it back in the preferences after friends sign in
     * over it.
     */
    private String userId;

    /**
     * A new user for every test: login resets the static preference and debounce state and signs
     * in with a new phone number, so no balance, sign-in or apprentice carries over between tests.
     */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        userId = TestBackend.login(context);
    }

    @Test
    public void signsInOnceADayWithTheServersRewardAndStreak() throws Exception {
        // Fills ConstantUtils as MyFragment does before opening this screen.
        loadMyTab();
        PunchClockActivity screen = Robolectric.buildActivity(PunchClockActivity.class).setup().get();
        // The 50 coin base reward comes from the server, so this text is the sign that the first
        // answer has arrived.
        waitFor(() -> "50云币".equals(text(screen, R.id.tv_base_coins)));
        assertEquals("立即签到", text(screen, R.id.btn_punch_clock));
        // A new user has signed in on no day yet.
        assertEquals("0", text(screen, R.id.tv_total_num));
        ViewGroup month = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.calendarView)).getChildAt(0);
        TextView title = (TextView) month.getChildAt(0);
        // the month's title shows across the calendar, one line high, right above the weekdays
        assertEquals(month.getWidth(), title.getWidth());
        // Checks for one line, not two, so the title has not wrapped.
        assertEquals(1, title.getLineCount());
        assertEquals(title.getBottom(), month.getChildAt(1).getTop());

        click(screen, R.id.btn_punch_clock);
        // The streak count rising to 1 is the sign that the sign-in request has returned.
        waitFor(() -> "1".equals(text(screen, R.id.tv_total_num)));
        // The latest dialog is the reward dialog the sign-in opened.
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        assertEquals("签到成功，获得50云币", ((TextView) reward.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("已签到", text(screen, R.id.btn_punch_clock));
        // The server's balance confirms the 50 coins were paid, not just shown.
        assertEquals("50", assets().getString("balance"));

        // The same day again: the screen knows today is signed and sends nothing.
        PunchClockActivity again = Robolectric.buildActivity(PunchClockActivity.class).setup().get();
        // A second screen on the same day must learn from the server that today is already signed.
        waitFor(() -> "已签到".equals(text(again, R.id.btn_punch_clock)) && "1".equals(text(again, R.id.tv_total_num)));
        click(again, R.id.btn_punch_clock);
        // Gives a request that the tap might send time to return before the looper is run.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Still exactly one reward dialog, the first screen's; a second sign-in would show
        // another.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof PunchClockDialog).count());
        assertEquals("50", assets().getString("balance"));
    }

    @Test
    public void withdrawsAnAllowedAmountAfterAlipayAndRefusesOneAboveTheBalance() throws Exception {
        // Three friends, none signing in, to meet the invite task's condition.
        inviteFriends(3, 0);
        // The invite activity's task pays 2 yuan (2000 coins) for three friends.
        TestBackend.call("PUT", "rest/activityTask/setUserTask", "userId=" + userId + "&id=301&type=31&money=2");
        loadMyTab();
        // The Alipay package is installed so that authorization goes through the Alipay app screen
        // built below.
        shadowOf(context.getPackageManager()).installPackage(SignInApps.Alipay.packageInfo());
        OpenAuthTask.f = -1;
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        Intent intent = new Intent(context, CashActivity.class);
        // The same extras MyFragment gives this screen, read from what loadMyTab stored.
        intent.putExtra("USER_INFO", ConstantUtils.getUserInfo());
        intent.putExtra("BALANCE", ConstantUtils.getUserAssetsInfo().getBalance());
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, intent).setup().get();
        // The second amount option shows only once the screen has the server's answer.
        waitFor(() -> cash.findViewById(R.id.ll_money2).isShown());
        // 2 yuan from the task are 2000 coins.
        assertEquals("2000", text(cash, R.id.tv_balance));

        // Alipay authorization through the Alipay app.
        click(cash, R.id.rl_money1);
        click(cash, R.id.btn_cash);
        // Confirms the dialog asking to link Alipay.
        confirm();
        // The Alipay app screen and then its result screen are built from the intents the app
        // started, in that order.
        Robolectric.buildActivity(SignInApps.Alipay.class, next()).setup();
        Robolectric.buildActivity(AlipayResultActivity.class, next()).setup();
        // The toast reports the linked account, so authorization came back to the app.
        waitFor(() -> "关联支付宝成功".equals(ShadowToast.getTextOfLatestToast()));

        // The Alipay account and real name, request 100.
        click(cash, R.id.btn_cash);
        // With Alipay linked, the confirm now opens the account form for a result.
        confirm();
        ShadowActivity.IntentForResult form = shadowOf(cash).getNextStartedActivityForResult();
        // The request code CashActivity uses to start the account form.
        assertEquals(100, form.requestCode);
        AlipayActivity alipay = Robolectric.buildActivity(AlipayActivity.class, form.intent).setup().get();
        ((TextView) alipay.findViewById(R.id.et_alipay)).setText("13800000000");
        ((TextView) alipay.findViewById(R.id.et_name)).setText("张三");
        click(alipay, R.id.btn_sure);
        waitFor(alipay::isFinishing);
        // Hands the form's result back to the cash screen as the system would on return.
        shadowOf(cash).receiveResult(form.intent, shadowOf(alipay).getResultCode(), shadowOf(alipay).getResultIntent());

        // The second option's amount is above the 2000 coin balance, so the screen refuses it
        // without calling the server.
        click(cash, R.id.rl_money2);
        click(cash, R.id.btn_cash);
        assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
        click(cash, R.id.rl_money1);
        click(cash, R.id.btn_cash);
        // The screen closes on a successful withdrawal.
        waitFor(cash::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // The first option took 2 yuan: 2000 coins minus 2000 coins leaves 0.
        assertEquals("0", assets().getString("balance"));
        JSONObject user = new JSONObject(data("rest/mgr/getUserInfo"));
        assertEquals("13800000000", user.getString("alipayNo"));
        // The id comes from the Alipay authorization, and the number from the form.
        assertTrue(user.getString("alipayId").startsWith("2088"));
    }

    @Test
    public void incomeListsEarningsAndOrderDetailsFilterByKind() throws Exception {
        inviteFriends(3, 0);
        // The invite activity's task pays 2 yuan for three friends; 2 yuan are then withdrawn.
        TestBackend.call("PUT", "rest/activityTask/setUserTask", "userId=" + userId + "&id=301&type=31&money=2");
        // An Alipay account set directly on the server, so the withdrawal below needs no screens.
        TestBackend.call("PUT", "rest/mgr/updateAlipayNo", "userId=" + userId + "&alipayNo=a@b.cn&alipayName=张三");
        // Withdraws 2 yuan, the whole balance.
        TestBackend.call("GET", "rest/mgr/checkUserBalance?userId=" + userId + "&money=2", null);
        JSONObject assets = assets();

        Intent intent = new Intent(context, IncomeActivity.class);
        intent.putExtra("BALANCE", assets.getString("balance"));
        // totalDay is the income figure the income screen is given.
        intent.putExtra("INCOME", assets.getString("totalDay"));
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class, intent).setup().get();
        waitFor(() -> column(income, R.id.tv_num).size() == 1);
        // Only the task's earning is income; the withdrawal is not listed here.
        assertEquals(Arrays.asList("+2000云币"), column(income, R.id.tv_num));
        // Balance 0 after the withdrawal, income still 2000 coins.
        assertEquals("0云币", text(income, R.id.tv_balance));
        assertEquals("2000云币", text(income, R.id.tv_income));

        click(income, R.id.rl_order_detail);
        Intent next = shadowOf(income).getNextStartedActivity();
        OrderDetailActivity orders = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        // Waits for both rows and the totals, which may arrive in separate answers.
        waitFor(() -> column(orders, R.id.tv_num).size() == 2 && !text(orders, R.id.tv_disbursement).isEmpty());
        // The withdrawal is listed first, then the task's payment, both in yuan.
        assertEquals(Arrays.asList("-2.00元", "+2.00元"), column(orders, R.id.tv_num));
        assertEquals(Arrays.asList("审批中", "已结算"), column(orders, R.id.tv_status));
        assertEquals("+2.00元", text(orders, R.id.tv_income));
        assertEquals("-2.00元", text(orders, R.id.tv_disbursement));

        // Position 1 in the filter popup keeps only earnings; position 2 below keeps only
        // spending.
        choose(orders, 1);
        waitFor(() -> column(orders, R.id.tv_type).equals(Arrays.asList("收益")));
        assertEquals("收益", text(orders, R.id.tv_sort));
        choose(orders, 2);
        waitFor(() -> column(orders, R.id.tv_type).equals(Arrays.asList("支出")));
    }

    @Test
    public void listsApprenticesTheirCommissionAndFindsOneByUid() throws Exception {
        // Two friends, the first of whom signs in once.
        List<String> friends = inviteFriends(2, 1);

        ApprenticeActivity screen = Robolectric.buildActivity(ApprenticeActivity.class).setup().get();
        waitFor(() -> column(screen, R.id.tv_id).size() == 2);
        // Only the friend who signed in has earned the user a 5 coin commission.
        assertEquals(Arrays.asList("5云币", "0云币"), column(screen, R.id.tv_income2));
        click(screen, R.id.ll_list2);
        waitFor(() -> column(screen, R.id.tv_coin).size() == 1);
        assertEquals("5云币", column(screen, R.id.tv_coin).get(0));

        // The commission tab tapped before the apprentices have answered: each answer fills its own tab.
        ActivityController<ApprenticeActivity> opening = Robolectric.buildActivity(ApprenticeActivity.class).create();
        ApprenticeActivity early = opening.get();
        early.findViewById(R.id.ll_list2).performClick();
        // The answers arrive after the tab switch; each must still fill its own tab.
        opening.start().resume().visible();
        waitFor(() -> column(early, R.id.tv_coin).size() == 1);
        click(early, R.id.ll_list1);
        waitFor(() -> column(early, R.id.tv_id).size() == 2);

        // The search screen is opened with the intent the list screen started.
        click(screen, R.id.iv_search);
        ApprenticeSearchActivity search = Robolectric.buildActivity(ApprenticeSearchActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.et_search)).setText(friends.get(1));
        click(search, R.id.tv_search);
        waitFor(() -> column(search, R.id.tv_id).size() == 1);
        // Search by the second friend's uid finds that friend alone, shown with an "ID:" prefix.
        assertEquals("ID:" + friends.get(1), column(search, R.id.tv_id).get(0));
    }

    @Test
    public void showsLevelAndVipProgress() throws Exception {
        // One friend who signs in, so one active apprentice.
        inviteFriends(1, 1);
        loadMyTab();

        GrowthSystemActivity level = Robolectric.buildActivity(GrowthSystemActivity.class,
                new Intent(context, GrowthSystemActivity.class).putExtra("TYPE", 0)).setup().get();
        // One of ten active apprentices reached: 9 still missing, and progress 1 of 10 is 10.
        waitFor(() -> text(level, R.id.tv_level_des).equals("还差9个活跃徒弟升级到1级"));
        assertEquals(10, ((ProgressBar) level.findViewById(R.id.progress_bar)).getProgress());
        assertEquals("(L0)", text(level, R.id.tv_cur_level));

        GrowthSystemActivity vip = Robolectric.buildActivity(GrowthSystemActivity.class,
                new Intent(context, GrowthSystemActivity.class).putExtra("TYPE", 1)).setup().get();
        // VIP 0 with 10000 coins needed for the next level, and no progress from a zero balance.
        waitFor(() -> text(vip, R.id.tv_vip_des).equals("消耗10000云币升级到1级"));
        assertEquals("10%", text(vip, R.id.tv_next_incom));
        assertEquals(0, ((ProgressBar) vip.findViewById(R.id.progress_bar)).getProgress());

        // Assets with a VIP but no title level: the screen opens and, once the friends have answered, still draws nothing.
        ConstantUtils.setUserAssetsInfo(new Gson().fromJson("{\"vip\":\"VIP0\"}", UserAssetsInfo.class));
        GrowthSystemActivity noLevel = Robolectric.buildActivity(GrowthSystemActivity.class,
                new Intent(context, GrowthSystemActivity.class).putExtra("TYPE", 0)).setup().get();
        // The loading dialog closing marks the end of the friends request.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(noLevel, R.id.tv_level_des));
    }

    @Test
    public void incomeRefreshedAfterAFailedLoadMoreShowsEachEarningOnce() throws Exception {
        // One sign-in made on the server gives the one 50 coin earning.
        TestBackend.call("POST", "rest/signCalc/createSign", "userId=" + userId);
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        waitFor(() -> column(income, R.id.tv_num).size() == 1);
        View list = income.findViewById(R.id.lrv);

        // Kept so the real address can be restored after the failed request.
        String server = System.getProperty("yunbudao.server");
        // A free port that is closed at once, so requests to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("yunbudao.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // Dragging up asks for more and fails; the toast reports the failure.
        drag(list, -300);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        System.setProperty("yunbudao.server", server);
        // Dragging down refreshes from the restored server.
        drag(list, 300);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The failed load more added no rows, so the refresh shows the earning once, not twice.
        assertEquals(Arrays.asList("+50云币"), column(income, R.id.tv_num));
    }

    /** Friends sign up with the user's invite code; the first ones sign in once. Returns their uids. */
    private List<String> inviteFriends(int count, int signingIn) throws Exception {
        String relationNo = assets().getString("relationNo");
        // login below writes each friend's token and id into the preferences, so the user's token
        // is kept here.
        String token = SharedPreferencesUtil.getString(context, "Authorization", "");
        List<String> uids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String friend = TestBackend.login(context);
            TestBackend.call("POST", "rest/userRelation/setUserRelation", "userId=" + friend + "&relationNo=" + relationNo);
            // Only the first signingIn friends sign in; with (2, 1) the first of two does.
            if (i < signingIn) TestBackend.call("POST", "rest/signCalc/createSign", "userId=" + friend);
            // The uid is read from the friend's assets row, the same source assets() uses.
            uids.add(new JSONObject(TestBackend.call("GET", "rest/userOther/list?userId=" + friend, null))
                    .getJSONArray("data").getJSONObject(0).getString("uid"));
        }
        // Restores the user as the signed-in one for the screens that follow.
        SharedPreferencesUtil.putString(context, "userId", userId);
        SharedPreferencesUtil.putString(context, "Authorization", token);
        return uids;
    }

    private JSONObject assets() throws Exception {
        // The first item of the reply's data array holds the balance, totalDay, relationNo and uid
        // of this user.
        return new JSONObject(TestBackend.call("GET", "rest/userOther/list?userId=" + userId, null)).getJSONArray("data").getJSONObject(0);
    }

    /** What the My tab keeps for the screens it opens: the user, the assets and the level/VIP config. */
    private void loadMyTab() throws Exception {
        Gson gson = new Gson();
        ConstantUtils.setUserInfo(gson.fromJson(data("rest/mgr/getUserInfo"), UserInfo.class));
        ConstantUtils.setUserAssetsInfo(gson.fromJson(assets().toString(), UserAssetsInfo.class));
        // The level and VIP config the growth screen needs, read from the server for this user.
        ConstantUtils.setUserLevelConfigInfo(gson.fromJson(data("rest/userOther/getLevelVIPConfig"), UserLevelConfigInfo.class));
    }

    private String data(String path) throws Exception {
        // The reply's data object, turned back into text for Gson.
        return new JSONObject(TestBackend.call("GET", path + "?userId=" + userId, null)).getJSONObject("data").toString();
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the dialog the screen shows. */
    private static void confirm() {
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
    }

    /** The next screen the app opened. */
    private static Intent next() throws InterruptedException {
        // A one-element array lets the lambda hand back the intent it took.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the same screen is never built
        // twice.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void choose(OrderDetailActivity screen, int position) {
        click(screen, R.id.ll_choose);
        // The filter list shows in a popup window, not in the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(com.fenvevan.lib_common.R.id.rv_popwindow);
        // Lets the popup's RecyclerView lay out its rows before one is taken by index.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(position).performClick();
    }

    private static String text(Activity screen, int id) {
        // Throws a ClassCastException if the id is not a TextView, which fails the test.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of one view id over the rows a screen's lists show. */
    private static List<String> column(Activity screen, int id) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), id, texts);
        return texts;
    }

    private static void collect(android.view.View view, int id, List<String> texts) {
        // A row is any shown direct child of a RecyclerView; the search stops there, so a row
        // counts once even if the id repeats inside it, and hidden rows are skipped.
        if (view.getParent() instanceof RecyclerView && view.isShown() && view.findViewById(id) instanceof TextView) {
            texts.add(((TextView) view.findViewById(id)).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            // Other views are searched through in child order, so the texts follow the on-screen
            // row order.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
