package com.fenvevan.yunbudao.fragment;

import static com.fenvevan.lib_common.net.ServerUtilsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.TestBackend;
import com.fenvevan.yunbudao.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The My tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersBalanceLevelAndVipFromTheServer() throws Exception {
        String userId = TestBackend.login(app);
        TestBackend.call("POST", "rest/signCalc/createSign", "userId=" + userId);
        String uid = new JSONObject(TestBackend.call("GET", "rest/userOther/list?userId=" + userId, null))
                .getJSONArray("data").getJSONObject(0).getString("uid");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_my).performClick();
        waitFor(() -> text(main, R.id.tv_balance).equals("50") && text(main, R.id.tv_vip_upgrade1).startsWith("消耗10000"));

        assertEquals("50", text(main, R.id.tv_balance)); // the day's sign-in award
        assertEquals("50", text(main, R.id.tv_today_income));
        assertEquals("L0", text(main, R.id.tv_level));
        assertEquals("VIP0", text(main, R.id.tv_vip));
        assertEquals("0 / 5", text(main, R.id.tv_vip_upgrade2));
        assertEquals("消耗10000云币可提升至下一级", text(main, R.id.tv_vip_upgrade1));
        assertEquals("ID：" + uid + "（点击复制）", text(main, R.id.tv_id));
        assertEquals("用户" + uid.substring(4), text(main, R.id.tv_nickname));

        main.findViewById(R.id.ll_popularize).performClick(); // "go play games" (1001)
        assertTrue(main.findViewById(R.id.tv_tab_game).isSelected());
    }
}
