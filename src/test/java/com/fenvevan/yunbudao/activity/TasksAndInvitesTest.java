/*
 * Drives the task and invite screens reached from the main screen's Home and My tabs, and checks
 * payouts through the user's balance on the server. signIn creates the invitee accounts before the
 * user, so the user's session is the one kept. invite then has those invitees enter the user's
 * code on the server, using them up in order. open builds a new MainActivity, taps a tab and an
 * entry, and builds the screen that entry starts. row scrolls a list until a task title appears,
 * and the test records Integer EventBus events.
 */
package com.fenvevan.yunbudao.activity;

import static com.fenvevan.yunbudao.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayResultActivity;
import com.alipay.sdk.app.OpenAuthTask;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.app.SignInApps;

/**
 * Invite, newbie, daily/weekly/long-term and reward tasks, each driven from its screen against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksAndInvitesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Integer events from the default EventBus in arrival order; assertWentToTheGamesTab reads
     * only the first.
     */
    private final List<Integer> events = new ArrayList<>();
    /**
     * Invitee accounts not yet used; invite takes them from the front.
     */
    private final List<String> invitees = new ArrayList<>();
    private String userId;

    /**
     * Registered in setUp and unregistered in tearDown, so this instance stops receiving events
     * once its test ends.
     */
    @Subscribe
    public void onEvent(Integer code) {
        events.add(code);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Signs in n future invitees, then the user (whose sign-in the app keeps). */
    private void signIn(int invitees) throws Exception {
        for (int i = 0; i < invitees; i++) {
            this.invitees.add(TestBackend.login(context));
        }
        // Signed in last, so the app's saved session belongs to this user.
        userId = TestBackend.login(context);
    }

    private JSONObject assets() throws Exception {
        // The first entry of userOther/list holds the user's balance, relationNo, uid and vip.
        return new JSONObject(TestBackend.call("GET", "rest/userOther/list?userId=" + userId, null)).getJSONArray("data").getJSONObject(0);
    }

    private long balance() throws Exception {
        return assets().getLong("balance");
    }

    /** The next n invitees enter the user's invite code; returns the first of them. */
    private String invite(int n) throws Exception {
        String code = assets().getString("relationNo");
        // The first invitee is read before the loop because remove(0) shifts the list. An empty
        // list, or n larger than its size, throws IndexOutOfBoundsException.
        String first = invitees.get(0);
        for (int i = 0; i < n; i++) {
            // Each invitee is removed as it is used, so no account enters a code twice.
            TestBackend.call("POST", "rest/userRelation/setUserRelation", "userId=" + invitees.remove(0) + "&relationNo=" + code);
        }
        return first;
    }

    /**
     * Opens a tab of the main screen (tv_tab_home or tv_tab_my), taps one of its entries and starts the screen that
     * entry opens, with the intent it gives. The My tab is tapped once it has loaded the user's assets.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int tab, int entry) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SharedPreferencesUtil.putString(context, "date", ComUtil.getDateStr(new Date(), "yyyy-MM-dd")); // leaderboard seen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        String uid = assets().getString("uid");
        // The My tab is only used once ConstantUtils holds this user's assets, matched by uid. For
        // any other tab the condition is true at once.
        waitFor(() -> tab != R.id.tv_tab_my || uid.equals(ConstantUtils.getUserAssetsInfo().getUid()));
        View shown = null;
        // The last visible fragment's view is taken as the tab on screen. If none is visible,
        // shown stays null and the click below throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            shown = fragment.isVisible() ? fragment.getView() : shown;
        }
        shown.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The class comes from the started intent, so the caller's T must match it or the
        // unchecked cast fails where the result is used.
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Waits until the screen's first request has answered (its loading dialog has closed). */
    private static <T extends Activity> T loaded(T activity) {
        // Waits until none of the dialogs shown so far is still showing.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return activity;
    }

    /** The row of a task list whose title is shown as the given text, once the list shows it. */
    private static View row(Activity activity, int list, String title) {
        RecyclerView rv = activity.findViewById(list);
        View[] found = new View[1];
        waitFor(() -> {
            // Each position is scrolled into view and the looper idled so its holder is bound; a
            // position with no holder is skipped. waitFor repeats the scan until the adapter,
            // which may fill later, shows the title.
            for (int i = 0; found[0] == null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
                // The first row whose tv_title matches is kept.
                if (holder != null && title.equals(text(holder.itemView, R.id.tv_title))) found[0] = holder.itemView;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Confirms the dialog the screen shows. */
    private static void confirm() {
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app opened, or null after 5 s. */
    private static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Claims the task of a row that offers it; the row then shows it done. */
    private static void claim(Activity activity, int list, String title) {
        assertEquals("领取", text(row(activity, list, title), R.id.tv_status));
        // The row is looked up again each time because the list may bind new views after the tap.
        click(row(activity, list, title), R.id.tv_status);
        waitFor(() -> "已完成".equals(text(row(activity, list, title), R.id.tv_status)));
        assertEquals("已完成", text(row(activity, list, title), R.id.tv_status));
    }

    /** Taps an unfinished task's button; returns the class of the screen it opened. */
    private static String goTo(Activity activity, int list, String title) {
        click(row(activity, list, title), R.id.tv_status);
        return started(activity);
    }

    /** The screen closed after asking the main screen (EventBus 1001) for the Games tab. */
    private void assertWentToTheGamesTab(Activity activity) {
        // Only the first event is checked, so no other event may be posted before it.
        assertEquals(Integer.valueOf(1001), events.get(0));
        assertTrue(activity.isFinishing());
    }

    /** The class of the screen the activity opened. */
    private static String started(Activity activity) {
        // Reads only the intents this activity started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void inviteTaskIsClaimedOnceAndPaysIntoTheBalance() throws Exception {
        signIn(3);
        // createSign is posted for the first invitee that invite returns, and the task row and
        // commission line below expect this together with the three invites.
        TestBackend.call("POST", "rest/signCalc/createSign", "userId=" + invite(3));
        InviteFriendsActivity activity = open(R.id.tv_tab_my, R.id.ll_invite_friends);
        View task = row(activity, R.id.rv, "邀请3位好友");
        assertEquals("已完成", text(task, R.id.tv_status));
        waitFor(() -> text(screen(activity), R.id.tv_commission6).startsWith("再邀请好友（活跃）9个"));
        assertTrue(text(screen(activity), R.id.tv_commission6).startsWith("再邀请好友（活跃）9个"));
        long before = balance();

        click(task, R.id.tv_receive);
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        // Claiming the task pays 2000 into the balance.
        assertEquals(before + 2000, balance());
        // A new screen shows the row as "已发放" with its receive area gone, so the claim is stored
        // on the server.
        View again = row(open(R.id.tv_tab_my, R.id.ll_invite_friends), R.id.rv, "邀请3位好友");
        assertEquals("已发放", text(again, R.id.tv_status));
        assertEquals(View.GONE, again.findViewById(R.id.rl_receive).getVisibility());

        click(screen(activity), R.id.tv_invite_code);
        // Tapping the invite code copies the user's relationNo to the clipboard.
        assertEquals(assets().getString("relationNo"), ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        click(screen(activity), R.id.tv_invite_friends);
        // Confirming the share dialog opens InviteFriendsShareActivity.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_sure);
        assertEquals(InviteFriendsShareActivity.class.getName(), started(activity));
    }

    @Test
    public void vipIsBoughtWithCoinsAndRefusedWithoutEnough() throws Exception {
        signIn(10);
        InviteFriendsActivity activity = open(R.id.tv_tab_my, R.id.ll_invite_friends);
        // Waits for the screen's data to arrive before tapping.
        waitFor(() -> !text(screen(activity), R.id.tv_commission7).isEmpty());

        click(screen(activity), R.id.tv_consume_coins);
        confirm();
        // With no invites yet, buying is refused and the screen stays open.
        waitFor(() -> "云币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("云币不足", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        invite(10);
        // After ten invites and this direct task update on the server, the same tap buys VIP1,
        // closes the screen and leaves a balance of 0.
        TestBackend.call("PUT", "rest/activityTask/setUserTask", "userId=" + userId + "&id=801&type=82&money=10");
        click(screen(activity), R.id.tv_consume_coins);
        confirm();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("VIP1", assets().getString("vip"));
        assertEquals(0, balance());
    }

    @Test
    public void newbieStepsLeadToTheirTasksAndTheFirstBonusIsClaimedOnceBothAreDone() throws Exception {
        signIn(0);
        // loaded waits for the first request, so the steps below see the server's data.
        TaskNewbieActivity activity = loaded(open(R.id.tv_tab_my, R.id.ll_task_center));
        View screen = screen(activity);
        click(screen, R.id.rl_complete_material);
        assertEquals(PersonalInfoActivity.class.getName(), started(activity));
        click(screen, R.id.rl_invite_friends);
        assertEquals(InviteFriendsActivity.class.getName(), started(activity));
        click(screen, R.id.rl_punch_clock);
        assertEquals(PunchClockActivity.class.getName(), started(activity));
        click(screen, R.id.tv_receive1);
        // With neither step done, tapping the bonus shows "未达成" and pays nothing.
        assertEquals("未达成", text(screen, R.id.tv_receive1));

        // Fills name, sex, birthday and avatar on the server, which the material step below is
        // expected to show as done.
        TestBackend.call("PUT", "rest/mgr/edit?userId=" + userId + "&name=Tom&sex=1&birthday=2000-01-01&avatar=http://127.0.0.1/a.png", null);
        shadowOf(context.getPackageManager()).installPackage(SignInApps.Alipay.packageInfo());
        OpenAuthTask.f = -1; // as LoginActivityTest: the SDK refuses a task within 3 s of its last one
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // The Alipay binding goes through a confirm dialog, then the Alipay screen and the result
        // screen, as at sign-in.
        click(screen, R.id.tv_bind_alipay);
        confirm();
        Robolectric.buildActivity(SignInApps.Alipay.class, nextStarted()).setup();
        Robolectric.buildActivity(AlipayResultActivity.class, nextStarted()).setup();
        waitFor(() -> "领取".equals(text(screen, R.id.tv_receive1)));
        assertEquals("已完成", text(screen, R.id.tv_complete_material));
        assertEquals("已完成", text(screen, R.id.tv_bind_alipay));
        // With both steps done the bonus shows "领取", but nothing has been paid yet.
        assertEquals(0, balance());

        click(screen, R.id.tv_receive1);
        waitFor(() -> "已完成".equals(text(screen, R.id.tv_receive1)));
        // The claim pays 1000.
        assertEquals(1000, balance());
        click(screen, R.id.rl_game1);
        assertWentToTheGamesTab(activity);
    }

    @Test
    public void weeklyAndLongTermTasksAreClaimedWhenDoneAndNotBefore() throws Exception {
        signIn(10);
        invite(1);
        // One invite is not enough: the weekly row still leads to InviteFriendsActivity and
        // nothing is paid.
        assertEquals(InviteFriendsActivity.class.getName(), goTo(open(R.id.tv_tab_home, R.id.ll_task_week), R.id.rv1, "本周邀请好友"));
        assertEquals(0, balance());

        invite(1);
        // A second invite makes the weekly task claimable, and it pays 500.
        claim(open(R.id.tv_tab_home, R.id.ll_task_week), R.id.rv1, "本周邀请好友");
        assertEquals(500, balance());

        // Seven more invites make nine in all, still short for "邀请达人", so the row only leads to
        // the invite screen.
        invite(7);
        assertEquals(InviteFriendsActivity.class.getName(), goTo(open(R.id.tv_tab_home, R.id.ll_task_long), R.id.rv, "邀请达人"));
        assertEquals(500, balance());

        invite(1);
        claim(open(R.id.tv_tab_home, R.id.ll_task_long), R.id.rv, "邀请达人");
        // The tenth invite makes it claimable, and it pays 10000: 500 + 10000 = 10500.
        assertEquals(10500, balance());
    }

    @Test
    public void unfinishedTaskRowsGoToSignInInviteProfileWithdrawalAndTheGamesTab() throws Exception {
        signIn(0);
        TaskDailyActivity daily = open(R.id.tv_tab_home, R.id.ll_task_daily);
        assertEquals(PunchClockActivity.class.getName(), goTo(daily, R.id.rv, "每日签到"));
        assertEquals(InviteFriendsActivity.class.getName(), goTo(daily, R.id.rv, "邀请好友"));
        assertEquals(CashActivity.class.getName(), goTo(open(R.id.tv_tab_home, R.id.ll_task_week), R.id.rv1, "本周提现"));
        assertEquals(PersonalInfoActivity.class.getName(), goTo(open(R.id.tv_tab_home, R.id.ll_task_long), R.id.rv, "完善资料"));
        // None of the rows tapped so far has posted an EventBus event.
        assertTrue(events.isEmpty());

        // The game row posts 1001 and closes the daily screen.
        click(row(daily, R.id.rv, "试玩游戏"), R.id.tv_status);
        assertWentToTheGamesTab(daily);
    }

    @Test
    public void tasksWithoutADoneConditionAreListedAsNotDone() throws Exception {
        signIn(0);
        // A row with no done condition shows "去完成" on the daily list and "未完成" on the invite list.
        assertEquals("去完成", text(row(open(R.id.tv_tab_home, R.id.ll_task_daily), R.id.rv, "畅玩游戏"), R.id.tv_status));
        assertEquals("未完成", text(row(open(R.id.tv_tab_my, R.id.ll_invite_friends), R.id.rv, "多邀多得"), R.id.tv_status));
    }

    @Test
    public void rewardTaskIsClaimedForEachTimeItWasDone() throws Exception {
        signIn(2);
        invite(2);
        // Two invites have been entered before the single claim.
        claim(open(R.id.tv_tab_home, R.id.ll_invite_friends), R.id.rv, "邀请有礼");

        // That one claim pays 2000 in all.
        assertEquals(2000, balance());
    }
}
