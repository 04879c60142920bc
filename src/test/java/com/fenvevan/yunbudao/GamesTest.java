/*
 * Runs the games screens end to end under Robolectric against TestBackend, which gives the server
 * address and a logged-in user. It covers the main screen's games tab with its five platform rows
 * and phone-permission prompt, the paged game list, search with its saved history, a game's
 * details, and the recommendation grid. The helpers read started intents and rows from the host
 * field, which each test points at the activity in use. openGame follows a tapped game's
 * ACTION_VIEW address back to TestBackend to read the page title.
 */
package com.fenvevan.yunbudao;

import static com.fenvevan.yunbudao.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fc.tjcpl.sdk.TJActivity;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.yunbudao.activity.GameActivity;
import com.fenvevan.yunbudao.activity.GameDetailsActivity;
import com.fenvevan.yunbudao.activity.GameSearchActivity;
import com.fenvevan.yunbudao.activity.MainActivity;
import com.fenvevan.yunbudao.activity.RecommendActivity;
import com.fenvevan.yunbudao.adapter.GameGridViewAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The Games tab of the main screen (its platform rows from the platforms' stand-ins, opening a platform's game), the game list, search and details. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private Application app;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Runs first in every test; openGame later strips this same address from the URLs that get
        // opened.
        TestBackend.url();
        app = RuntimeEnvironment.getApplication();
        TestBackend.login(app);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    @Test
    public void rowsFillFromThePlatformsAndAGameOpensOnItsPlatform() throws Exception {
        // The permission is granted before the screen starts, so no prompt interrupts and all five
        // rows can fill.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.tv_tab_game).performClick();
        // The wait ends only when every row holds its expected count: 4, 3, 3, 3 and 2 games.
        waitFor(() -> count(R.id.rv_duoyou) == 4 && count(R.id.rv_xianwan) == 3 && count(R.id.rv_pceggs) == 3
                && count(R.id.rv_juxiangwan) == 3 && count(R.id.rv_taojin) == 2);

        assertEquals("星球消消看", openGame(R.id.rv_duoyou, 0));
        assertEquals("开心斗地主", openGame(R.id.rv_xianwan, 1));
        assertEquals("麻将小馆", openGame(R.id.rv_pceggs, 2));
        assertEquals("彩虹贪吃蛇", openGame(R.id.rv_juxiangwan, 1));

        // The taojin row opens TJActivity directly with the game's task id, not an ACTION_VIEW
        // address.
        row(R.id.rv_taojin).getChildAt(1).performClick();
        Intent wall = shadowOf(host).getNextStartedActivity();
        assertEquals(TJActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("1002", wall.getStringExtra("taskId"));
    }

    @Test
    public void withoutThePhonePermissionTheTabAsksForItUntilItIsGrantedAndThenFillsTheRows() throws Exception {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After this first denial, the duoyou row still fills and the xianwan row stays empty.
        answerPermissionPrompt(false); // the start's
        host.findViewById(R.id.tv_tab_game).performClick();
        waitFor(() -> count(R.id.rv_duoyou) == 4);
        assertEquals(0, count(R.id.rv_xianwan));

        // Opening the tab without the permission asks again, and a second denial brings up the
        // SweetAlertDialog; its confirm button opens the prompt a third time.
        answerPermissionPrompt(false); // the tab's
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text);
        assertTrue(message.getText().toString().contains("请允许授权获取手机IMEI、IMSI权限"));
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        answerPermissionPrompt(true);
        // Once the permission is granted, the three rows that needed it fill in.
        waitFor(() -> count(R.id.rv_xianwan) == 3 && count(R.id.rv_pceggs) == 3 && count(R.id.rv_juxiangwan) == 3);
    }

    @Test
    public void theNewestListPagesOnAsTheUserScrollsToItsEnd() throws Exception {
        // TYPE 1 selects the newest ranking, whose name is shown in the title.
        Intent intent = new Intent(app, GameActivity.class).putExtra("TYPE", 1);
        GameActivity list = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        assertEquals("最新榜", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView lrv = list.findViewById(R.id.lrv);
        waitFor(() -> lrv.getAdapter().getItemCount() == 2 + 20); // the header, a page of games, the footer
        assertTrue(shown(lrv).contains("TOP1"));

        // Scrolling to the last item loads the next page. Each check idles the looper 100 ms so
        // the smooth scroll moves on, and the wait ends at 36 games, 16 more than the first page.
        lrv.smoothScrollToPosition(lrv.getAdapter().getItemCount() - 1);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return lrv.getAdapter().getItemCount() == 2 + 36;
        });
        // shown reads only attached rows, so the 36th game can be seen only after the end of the
        // list is scrolled into view.
        lrv.scrollToPosition(2 + 35);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(lrv).contains("TOP36"));
    }

    @Test
    public void searchFindsGamesByNameAndKeepsTheNameButABlankSearchSendsNothing() throws Exception {
        GameSearchActivity search = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.rv);
        RecyclerView history = search.findViewById(R.id.rv_history);
        ((EditText) search.findViewById(R.id.et_search)).setText("大");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(new HashSet<>(Arrays.asList("成语大闯关", "钓鱼大师", "坦克大战", "飞机大战")), new HashSet<>(shown(results)));
        assertEquals(Arrays.asList("大"), shown(history));

        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        // A blank search has no reply to wait for, so a short sleep plus an idle gives any wrongly
        // sent request time to show before the counts are checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, results.getAdapter().getItemCount());
        assertEquals(1, history.getAdapter().getItemCount());
        // The history is stored as a JSON array under searchGame and still holds only the first
        // query.
        assertEquals("[\"大\"]", SharedPreferencesUtil.getString(app, "searchGame", ""));
    }

    @Test
    public void aGameFromTheListShowsItsDetails() throws Exception {
        GameActivity list = Robolectric.buildActivity(GameActivity.class, new Intent(app, GameActivity.class)).setup().get();
        RecyclerView lrv = list.findViewById(R.id.lrv);
        waitFor(() -> shown(lrv).contains("TOP3"));
        // Child 3 is the third game, since the header sits at child 0.
        View third = lrv.getChildAt(3);
        String name = ((TextView) third.findViewById(R.id.tv_title)).getText().toString();
        third.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();

        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        TextView price = details.findViewById(R.id.tv_price);
        waitFor(() -> price.getText().length() > 0);
        assertEquals(name, ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        // The expected texts are fetched straight from the backend with the id the list put in the
        // intent, so the test hard-codes none of them.
        JSONObject game = new JSONObject(TestBackend.call("POST", "rest/game/detail", "id=" + intent.getStringExtra("ID"))).getJSONObject("data");
        assertEquals(game.getString("title"), ((TextView) details.findViewById(R.id.tv_description)).getText().toString());
        // The price shows as a plus sign, then maxProfit, then the unit character: maxProfit 3.5
        // gives +3.5元.
        assertEquals("+" + game.getString("maxProfit") + "元", price.getText().toString());
    }

    @Test
    public void moreRecommendationsListThePlatformsGamesAndOpenOne() throws Exception {
        // Only create runs here, so the adapter exists but has bound no cells; the rest of the
        // lifecycle follows after the colour is set.
        ActivityController<RecommendActivity> controller = Robolectric.buildActivity(RecommendActivity.class).create();
        RecyclerView games = controller.get().findViewById(R.id.rv);
        ((GameGridViewAdapter) games.getAdapter()).setTextColor(Color.RED); // before its cells are made
        RecommendActivity more = controller.start().postCreate(null).resume().visible().get();
        // The red text on child 2 shows that setTextColor reached cells made after it was called.
        waitFor(() -> games.getChildCount() == 4);
        TextView title = games.getChildAt(2).findViewById(R.id.tv_title);
        String name = title.getText().toString();
        assertEquals(Color.RED, title.getCurrentTextColor());
        // row and openGame read from host, so host is pointed at this screen.
        host = more;
        assertEquals(name, openGame(R.id.rv, 2));
    }

    /** The user answers the system's phone permission prompt that the screen opened last. */
    private void answerPermissionPrompt(boolean grant) {
        // Each prompt is a started activity with the permissions action; taking it off the queue
        // lets the next call find the next prompt.
        Intent prompt = shadowOf(host).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.getAction());
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        // Delivers the result the way the system would, with the permission's name and its granted
        // or denied code.
        shadowOf(host).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
    }

    private RecyclerView row(int id) {
        return host.findViewById(id);
    }

    /** The texts of the list's rows as they show: each row's rank or, without one, its title. */
    private static List<String> shown(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView num = list.getChildAt(i).findViewById(R.id.tv_num);
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows that have neither view, such as the header or the footer, are skipped, and a
            // rank is preferred over a title.
            if (num != null || title != null) texts.add((num != null ? num : title).getText().toString());
        }
        return texts;
    }

    private int count(int id) {
        return row(id).getAdapter().getItemCount();
    }

    /** Taps a game in a row; returns the title of the page the platform serves at the address opened. */
    private String openGame(int row, int position) throws Exception {
        row(row).getChildAt(position).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Strips the backend address so the remaining path can be requested from TestBackend
        // directly.
        String page = TestBackend.call("GET", intent.getDataString().substring(TestBackend.url().length()), null);
        // Keeps the text between the title tags; (?s) lets .* run across line breaks.
        return page.replaceFirst("(?s).*<title>(.*)</title>.*", "$1");
    }
}
