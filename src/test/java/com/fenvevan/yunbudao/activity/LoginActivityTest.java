/*
 * Drives sign-in from LoginActivity three ways: phone plus SMS code, the WeChat app and the Alipay
 * app. setUp wipes the app to a fresh start and builds the login screen. Each path ends in
 * assertSignedIn, which reads the next started intent and the saved preferences. Robolectric does
 * not run the screens the app starts, so each test builds them itself from nextStarted's intent,
 * in the order the app opens them.
 */
package com.fenvevan.yunbudao.activity;

import static com.fenvevan.yunbudao.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.AlipayResultActivity;
import com.alipay.sdk.app.OpenAuthTask;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.TestBackend;
import com.fenvevan.yunbudao.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import standin.app.SignInApps;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity login;

    @Before
    public void setUp() throws Exception {
        TestBackend.url();
        TestBackend.freshStart();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The next screen the app opened, or null after 5 s. */
    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local, so the polled intent is kept in a one-element array.
        // getNextStartedActivity removes the intent it returns, so the next call sees the screen
        // started after it.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signed in: the prefs the presenters read are saved and the main screen opens over a cleared task. */
    private void assertSignedIn(Activity screen) {
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the login screens are not left under the main screen.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
        assertTrue(SharedPreferencesUtil.getBoolean(app, "login", false));
        // userId must be all digits and the Authorization token exactly 32 characters long; a
        // 31-character token would fail here.
        assertTrue(SharedPreferencesUtil.getString(app, "userId", "").matches("\\d+"));
        assertEquals(32, SharedPreferencesUtil.getString(app, "Authorization", "").length());
    }

    @Test
    public void phoneGetsACodeThatLogsIn() throws Exception {
        // With the phone field still empty, the send button only shows a toast and opens no
        // screen, which the two checks below confirm.
        login.findViewById(R.id.btn_send_code).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        String phone = TestBackend.newPhone();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_send_code).performClick();
        Activity sms = Robolectric.buildActivity(SMSActivity.class, nextStarted()).setup().get();
        EditText code = sms.findViewById(R.id.et_code);
        // Picks a code sure to differ from the real one: "111111" when the server's code is
        // "000000", otherwise "000000".
        code.setText("000000".equals(TestBackend.smsCode(phone)) ? "111111" : "000000");
        sms.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The right code, read back from the server, then signs in from the same SMS screen.
        code.setText(TestBackend.smsCode(phone));
        sms.findViewById(R.id.btn_login).performClick();
        assertSignedIn(sms);
    }

    @Test
    public void wechatAppSignsIn() throws Exception {
        System.setProperty("yunbudao.wechat.appid", "wx-test");
        System.setProperty("yunbudao.wechat.secret", "secret");
        // Registers the package of SignInApps.WeChat, so the tap can resolve and start it.
        shadowOf(app.getPackageManager()).installPackage(SignInApps.WeChat.packageInfo());
        login.findViewById(R.id.tv_wechat).performClick();
        // The app's screen is built first, and WXEntryActivity is built next from whatever that
        // screen started. The login screen, not either of these, is what must end up finishing.
        Robolectric.buildActivity(SignInApps.WeChat.class, nextStarted()).setup();
        Robolectric.buildActivity(WXEntryActivity.class, nextStarted()).setup();
        assertSignedIn(login);
    }

    @Test
    public void alipayAppSignsIn() {
        shadowOf(app.getPackageManager()).installPackage(SignInApps.Alipay.packageInfo());
        // a new process on a phone that has been on a while: OpenAuthTask refuses a task within 3 s of its last one
        OpenAuthTask.f = -1;
        // A minute's advance puts the clock well past the 3 s window after any earlier task.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        login.findViewById(R.id.tv_alipay).performClick();
        Robolectric.buildActivity(SignInApps.Alipay.class, nextStarted()).setup();
        // AlipayResultActivity is built from the intent the Alipay screen started, after which the
        // login screen must be finishing.
        Robolectric.buildActivity(AlipayResultActivity.class, nextStarted()).setup();
        assertSignedIn(login);
    }
}
