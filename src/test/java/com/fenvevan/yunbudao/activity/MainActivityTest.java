/*
 * Checks MainActivity's gate and tab switching. Without a session it starts LoginActivity and
 * finishes. With one it stores device identifiers and starts on the Home tab. It then reacts to
 * EventBus code 1001 by selecting the Games tab and to 1002 by returning to login.
 * assertOpensLogin reads the next started intent, so each call consumes one started screen.
 */
package com.fenvevan.yunbudao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import com.fenvevan.lib_common.utils.EventBusUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void assertOpensLogin(Activity main) {
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutLoginTheLauncherOpensLogin() throws Exception {
        // freshStart leaves no login preference, so the main screen goes straight to login during
        // setup.
        TestBackend.freshStart();
        assertOpensLogin(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void loggedInShowsTheTabsAndFollowsTheEvents() throws Exception {
        TestBackend.login(app);
        // The permission is granted and ANDROID_ID written before setup, because the checks right
        // after setup expect deviceId to already hold that exact value.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        // Only the presence of oaid is checked, not its value.
        assertFalse(SharedPreferencesUtil.getString(app, "oaid", "").isEmpty());
        assertEquals("9774d56d682e549c", SharedPreferencesUtil.getString(app, "deviceId", ""));
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());

        // Nothing is waited for after sendMessage; the tab state is read at once.
        EventBusUtils.sendMessage(1001);
        assertTrue(main.findViewById(R.id.tv_tab_game).isSelected());
        assertTrue(main.findViewById(R.id.rv_game_business).isShown());
        assertFalse(main.findViewById(R.id.tv_tab_home).isSelected());

        EventBusUtils.sendMessage(1002);
        // Code 1002 starts the login screen and finishes main.
        assertOpensLogin(main);
    }
}
