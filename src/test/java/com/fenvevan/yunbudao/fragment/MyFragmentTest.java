/*
 * Drives the My tab of MainActivity under Robolectric against TestBackend. Each test logs in,
 * builds the activity, clicks tv_tab_my and waits with waitFor until server values fill the tab's
 * texts. The first test prepares data through TestBackend.call before the activity starts: a
 * sign-in, and the uid read back from the user list. It then checks the shown figures and the
 * switch to the game tab. The second test clicks each entry of the tab, idling the looper between
 * clicks, and builds every started screen from its intent. It then follows the cash screen to its
 * rules and copies the uid to the clipboard.
 */
package com.fenvevan.yunbudao.fragment;

import static com.fenvevan.yunbudao.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.TestBackend;
import com.fenvevan.yunbudao.activity.ApprenticeActivity;
import com.fenvevan.yunbudao.activity.CashActivity;
import com.fenvevan.yunbudao.activity.CustomerServiceActivity;
import com.fenvevan.yunbudao.activity.GrowthSystemActivity;
import com.fenvevan.yunbudao.activity.IncomeActivity;
import com.fenvevan.yunbudao.activity.InviteCodeActivity;
import com.fenvevan.yunbudao.activity.InviteFriendsActivity;
import com.fenvevan.yunbudao.activity.MainActivity;
import com.fenvevan.yunbudao.activity.OrderDetailActivity;
import com.fenvevan.yunbudao.activity.PersonalInfoActivity;
import com.fenvevan.yunbudao.activity.ProblemActivity;
import com.fenvevan.yunbudao.activity.PunchClockActivity;
import com.fenvevan.yunbudao.activity.RuleActivity;
import com.fenvevan.yunbudao.activity.SettingsActivity;
import com.fenvevan.yunbudao.activity.TaskNewbieActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The My tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the text of the view with this id anywhere in the activity. Both the Home and My tabs
     * are in the activity, so ids they share need MyFragment's own view instead.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersBalanceLevelAndVipFromTheServer() throws Exception {
        // login returns the user's id, which the backend calls below take as a parameter.
        String userId = TestBackend.login(app);
        // The sign-in is made before the activity starts, so its award is part of the first values
        // the tab loads.
        TestBackend.call("POST", "rest/signCalc/createSign", "userId=" + userId);
        // The first entry of the response's data array holds the uid the tab shows.
        String uid = new JSONObject(TestBackend.call("GET", "rest/userOther/list?userId=" + userId, null))
                .getJSONArray("data").getJSONObject(0).getString("uid");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_my).performClick();
        // The wait needs both conditions to hold, the balance and the VIP line, before the
        // assertions run.
        waitFor(() -> text(main, R.id.tv_balance).equals("50") && text(main, R.id.tv_vip_upgrade1).startsWith("消耗10000"));

        assertEquals("50", text(main, R.id.tv_balance)); // the day's sign-in award
        assertEquals("50", text(main, R.id.tv_today_income));
        assertEquals("L0", text(main, R.id.tv_level));
        assertEquals("VIP0", text(main, R.id.tv_vip));
        assertEquals("0 / 5", text(main, R.id.tv_vip_upgrade2));
        assertEquals("消耗10000云币可提升至下一级", text(main, R.id.tv_vip_upgrade1));
        assertEquals("ID：" + uid + "（点击复制）", text(main, R.id.tv_id));
        // The nickname uses the uid from its fifth character on. A uid of 10004321, for example,
        // would show the prefix followed by 4321.
        assertEquals("用户" + uid.substring(4), text(main, R.id.tv_nickname));

        main.findViewById(R.id.ll_popularize).performClick(); // "go play games" (1001)
        // The click switches MainActivity to its game tab, whose tab view becomes selected.
        assertTrue(main.findViewById(R.id.tv_tab_game).isSelected());
    }

    @Test
    public void entriesOpenTheirScreensAndTheUidIsCopied() throws Exception {
        TestBackend.login(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_my).performClick();
        waitFor(() -> text(main, R.id.tv_id).startsWith("ID：") && text(main, R.id.tv_level).startsWith("L"));
        shadowOf(main).clearNextStartedActivities(); // the start's permission prompt
        View my = null; // the tab's own views (the Home tab has an ll_invite_friends too)
        // The loop keeps the view of the MyFragment among the activity's fragments. If there is
        // none, my stays null and the first click below throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            my = fragment instanceof MyFragment ? fragment.getView() : my;
        }

        // Each row holds an entry's view id in the My tab and the activity its click must start.
        Object[][] entries = {{R.id.rl_info, PersonalInfoActivity.class}, {R.id.rl_punch_clock, PunchClockActivity.class},
                {R.id.btn_cash, CashActivity.class}, {R.id.ll_invite_friends, InviteFriendsActivity.class},
                {R.id.rl_settings, SettingsActivity.class}, {R.id.ll_order_detail, OrderDetailActivity.class},
                {R.id.ll_income, IncomeActivity.class}, {R.id.ll_task_center, TaskNewbieActivity.class},
                {R.id.rl_customer_service, CustomerServiceActivity.class}, {R.id.rl_problem, ProblemActivity.class},
                {R.id.ll_invite_code, InviteCodeActivity.class}, {R.id.ll_vip, GrowthSystemActivity.class},
                {R.id.ll_apprentice, ApprenticeActivity.class}};
        Activity cash = null;
        for (Object[] entry : entries) {
            shadowOf(Looper.getMainLooper()).idle(); // clicks are debounced until the looper runs
            my.findViewById((Integer) entry[0]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            // asSubclass fails unless the class is an Activity. Building the screen from the
            // started intent gives it the extras the entry put in.
            Activity screen = Robolectric.buildActivity(((Class<?>) entry[1]).asSubclass(Activity.class), intent).setup().get();
            assertFalse(screen.isFinishing()); // it opens with what the entry hands it
            // The cash screen is kept for the rules check after the loop.
            cash = screen instanceof CashActivity ? screen : cash;
        }

        cash.findViewById(R.id.tv_prompt).performClick(); // the withdrawal rules
        // The rules screen is built from the intent the cash screen started.
        Activity rules = Robolectric.buildActivity(RuleActivity.class, shadowOf(cash).getNextStartedActivity()).setup().get();
        assertEquals("提现规则", text(rules, R.id.tv_title));

        // Idling first clears the debounce left by the last click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare uid, so wrapping it in the label's prefix and suffix must
        // give the shown text.
        assertEquals(text(main, R.id.tv_id), "ID：" + clipboard.getPrimaryClip().getItemAt(0).getText() + "（点击复制）");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }
}
