/*
 * Drives the Home tab of MainActivity under Robolectric against TestBackend. setUp logs in and
 * stores today's date under the preference key "date"; theLeaderboardPopsUpOnceADay removes that
 * key so the daily leaderboard dialog appears. Each test builds the activity and passes a
 * condition to waitFor until the server's data has reached the views. It then clicks and checks
 * what followed: rows in the feed list, intents the activity or application started, the latest
 * toast or popup, or a dialog found by showing. One test replaces RxAndroid's main-thread
 * scheduler with a TestScheduler and resets it in finally.
 */
package com.fenvevan.yunbudao.fragment;

import static com.fenvevan.yunbudao.TestBackend.drag;
import static com.fenvevan.yunbudao.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.TestBackend;
import com.fenvevan.yunbudao.activity.GameActivity;
import com.fenvevan.yunbudao.activity.GameSearchActivity;
import com.fenvevan.yunbudao.activity.InviteFriendsActivity;
import com.fenvevan.yunbudao.activity.MainActivity;
import com.fenvevan.yunbudao.activity.RecommendActivity;
import com.fenvevan.yunbudao.activity.RewardActivity;
import com.fenvevan.yunbudao.activity.TaskDailyActivity;
import com.fenvevan.yunbudao.activity.TaskLongActivity;
import com.fenvevan.yunbudao.activity.TaskNewbieActivity;
import com.fenvevan.yunbudao.activity.TaskWeekActivity;
import com.fenvevan.yunbudao.adapter.LeaderboardAdapter;
import com.fenvevan.yunbudao.view.LeaderboardDialog;
import com.google.gson.Gson;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The Home tab of the main screen, on a screen tall enough to show the whole feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeMainFragmentTest {

    /**
     * Robolectric's application for this test. Preferences, granted permissions, the latest popup
     * and activities started from a dialog are all read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestBackend.login(app);
        // the day's leaderboard has been seen (the last test sees it)
        SharedPreferencesUtil.putString(app, "date", ComUtil.getDateStr(new Date(), "yyyy-MM-dd"));
    }

    /**
     * Reads the text of the view with this id under view. A missing id throws a
     * NullPointerException and a view that is not a TextView throws a ClassCastException, so the
     * test fails at that point.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The showing dialog that holds a view with this id, or null. */
    private static Dialog showing(int id) {
        // Robolectric keeps every dialog shown during the test in this list, dismissed ones
        // included. The isShowing check is what makes a closed dialog count as gone.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Users as the server lists them. */
    private static List<UserInfo> users(String json) {
        // Gson reads these strings leniently, so callers can write unquoted keys and single-quoted
        // values. The returned list has the array's fixed size.
        return Arrays.asList(new Gson().fromJson(json, UserInfo[].class));
    }

    /** The title of the list's row at this position, scrolled into view. */
    private static String titleAt(RecyclerView list, int position) {
        // Scrolling and then idling the main looper lays the row out. Without the idle, the view
        // holder of an off-screen row would be null and the next line would throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.tv_title);
    }

    @Test
    public void feedShowsTheServersBannersAndGamesLoadsMoreAndSwitchesBatch() {
        // setup takes the activity through create, start, resume and visible, and only then are
        // the Home tab's views read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.lrv);
        // The banner widget's first child is its ViewPager, and that pager's adapter count is the
        // number of banner pages.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // 1 + 19 is the list header plus the first page's games. The banner also needs its three
        // pages before the texts below are read.
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 19 && banner.getAdapter().getCount() == 3);
        assertEquals(3, banner.getAdapter().getCount());
        // The first child of the scrolling notice holds its first text.
        assertEquals("新用户首次提现2元，秒到账", ((TextView) ((ViewGroup) main.findViewById(R.id.tv_banner)).getChildAt(0)).getText().toString());
        assertEquals("水果消消看", text(list.getChildAt(1), R.id.tv_title));
        assertEquals("+5.5元", text(list.getChildAt(1), R.id.tv_price));

        // page 1: the header and 19 of 20 home games (one is not listed); pulled up at its end, page 2 adds three
        titleAt(list, 19);
        // A negative drag pulls the refresh layout up, and the list stays shifted up until the
        // next page has arrived.
        drag(main.findViewById(R.id.home_refreshLayout), -300);
        assertTrue(list.getTranslationY() < 0);
        // Page 2 adds three games, taking the item count from 20 to 23, and the list then returns
        // to translation 0.
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 22 && list.getTranslationY() == 0);
        assertEquals("甜品工坊", titleAt(list, 22));

        // This button switches the feed to another batch, which again holds 19 games but begins
        // with a different title.
        main.findViewById(R.id.tv_game_center).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 19 && "像素农场".equals(titleAt(list, 1)));
        assertEquals("甜品工坊", titleAt(list, 18)); // a game of page 2 is now on page 1
    }

    @Test
    public void aPullUpBeforeTheFirstPageHasArrivedAddsNothingTwice() {
        TestScheduler answers = new TestScheduler(); // the server's answers reach the screen when the test lets them
        // Every main-thread scheduler RxAndroid asks for becomes the TestScheduler, so no answer
        // reaches the views until triggerActions runs.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> answers);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = main.findViewById(R.id.lrv);
            // The pull-up happens while the first page is still held back.
            drag(main.findViewById(R.id.home_refreshLayout), -300);
            waitFor(() -> {
                // Each poll releases every answer queued so far. The wait ends only at a poll
                // where the list holds exactly the header and 19 games and is back at rest.
                answers.triggerActions();
                return list.getAdapter().getItemCount() == 1 + 19 && list.getTranslationY() == 0;
            });
        } finally {
            // The reset runs in finally, so later tests get RxAndroid's normal main-thread
            // scheduler even when the wait fails.
            RxAndroidPlugins.reset();
        }
    }

    @Test
    public void shortcutsOpenTheirScreensSortAndTheInviteFloat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three recommendation rows show that the Home data has arrived before any shortcut is
        // clicked.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_recommend)).getChildCount() == 3);
        shadowOf(main).clearNextStartedActivities(); // the start's permission prompt
        // Each row holds a view id, the activity its click must start, and the Integer expected as
        // the intent's TYPE extra. Null stands where the intent has no extras or no TYPE. For
        // example, ll_tab_05 must start GameActivity with TYPE 1.
        Object[][] shortcuts = {{R.id.ll_tab_01, GameActivity.class, 0}, {R.id.ll_tab_02, InviteFriendsActivity.class, null},
                {R.id.ll_tab_03, TaskNewbieActivity.class, null}, {R.id.ll_tab_04, TaskDailyActivity.class, null},
                {R.id.ll_tab_05, GameActivity.class, 1}, {R.id.ll_task_week, TaskWeekActivity.class, null},
                {R.id.ll_task_long, TaskLongActivity.class, null}, {R.id.iv_recommend1, RecommendActivity.class, null},
                {R.id.ll_search, GameSearchActivity.class, null}, {R.id.ll_invite_friends, RewardActivity.class, null}};
        for (Object[] shortcut : shortcuts) {
            shadowOf(Looper.getMainLooper()).idle(); // clicks are debounced until the looper runs
            main.findViewById((Integer) shortcut[0]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) shortcut[1]).getName(), intent.getComponent().getClassName());
            // assertEquals compares the boxed values with equals, so the 0 in the table matches an
            // int extra of 0.
            assertEquals(shortcut[2], intent.getExtras() == null ? null : intent.getExtras().get("TYPE"));
        }

        ((RecyclerView) main.findViewById(R.id.rv_recommend)).getChildAt(0).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("1500009827")); // its Duoyou game
        // This shortcut starts nothing and only shows a toast.
        main.findViewById(R.id.ll_tab_06).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.ll_popwindow_sort).performClick();
        // The sort control shows a PopupWindow, and the application's shadow keeps the latest one.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView options = popup.getContentView().findViewById(R.id.rv_popwindow);
        // Idling lays out the option rows, so getChildAt returns views.
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the second option puts its label into tv_sort and dismisses the popup.
        options.getChildAt(1).performClick();
        assertEquals("时间排序1", text(main.getWindow().getDecorView(), R.id.tv_sort));
        assertFalse(popup.isShowing());

        shadowOf(Looper.getMainLooper()).idle();
        // iv_close hides the invite float, the same ll_invite_friends view that opened
        // RewardActivity above.
        main.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.ll_invite_friends).getVisibility());
    }

    @Test
    public void aNewerVersionIsOfferedInTheUpdateDialog() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The property is cleared in finally even when the wait fails, so the other tests start
        // without it.
        System.setProperty("standin.newVersion", "2.1");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> showing(R.id.tv_version) != null);
        } finally {
            System.clearProperty("standin.newVersion");
        }
        Dialog update = showing(R.id.tv_version);
        assertEquals("发现新版本 V2.1", text(update.getWindow().getDecorView(), R.id.tv_version));
        // The empty default makes a missing URL fail endsWith instead of throwing.
        String apkUrl = SharedPreferencesUtil.getString(app, "apkUrl", "");
        assertTrue(apkUrl.endsWith("/files/yunbudao-2.1.apk"));

        update.findViewById(R.id.btn_update).performClick();
        // The update button starts an ACTION_VIEW intent for the stored apk URL, seen through the
        // application's shadow, and closes the dialog.
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apkUrl, download.getDataString());
        assertNull(showing(R.id.tv_version));
    }

    @Test
    public void theLeaderboardPopsUpOnceADay() {
        // Without today's date under this key, starting MainActivity shows the leaderboard dialog.
        SharedPreferencesUtil.remove(app, "date");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog is already showing right after setup; its rows arrive later from the server.
        Dialog leaderboard = showing(R.id.tv_close);
        RecyclerView rows = leaderboard.findViewById(R.id.rv);
        waitFor(() -> rows.getChildCount() > 0);
        // Each name is masked as six digits followed by three asterisks.
        assertTrue(text(rows.getChildAt(0), R.id.tv_name).matches("\\d{6}\\*\\*\\*"));
        // A one-element array lets the listener lambda record the tapped position.
        int[] tapped = {-1};
        ((LeaderboardAdapter) rows.getAdapter()).setOnItemClickListener((row, position) -> tapped[0] = position);
        rows.getChildAt(0).performClick();
        assertEquals(0, tapped[0]);

        // a user without an avatar, in the row that showed another user's
        ((LeaderboardDialog) leaderboard).setData(users("[{uid:'80000001',avatar:'" + TestBackend.url() + "files/game-1.png'}]"));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView head = rows.getChildAt(0).findViewById(R.id.iv_head);
        // The avatar loads asynchronously, so the wait ends once the view holds a drawable.
        waitFor(() -> head.getDrawable() != null);
        Drawable avatar = head.getDrawable();
        ((LeaderboardDialog) leaderboard).setData(users("[{uid:'80000002'}]"));
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows the row was rebound rather than recreated, so the following
        // assertNotSame shows that rebinding replaced the earlier avatar.
        assertSame(head, rows.getChildAt(0).findViewById(R.id.iv_head));
        assertNotSame(avatar, head.getDrawable());
        leaderboard.findViewById(R.id.tv_close).performClick();
        // tv_close dismisses the dialog.
        assertNull(showing(R.id.tv_close));

        // A second start on the same day, after the dialog has been shown and closed, finds no
        // leaderboard.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(showing(R.id.tv_close));
    }
}
