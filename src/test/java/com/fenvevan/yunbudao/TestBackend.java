package com.fenvevan.yunbudao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvevan.lib_common.utils.SharedPreferencesUtil;

import org.json.JSONObject;

import butterknife.internal.DebouncingOnClickListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Test support: starts the backend stand-in once per test run (on a free port, with the app's settings pointed
 * at it) and signs a new user in through it the way the login screens do.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /** The stand-in's base URL; starts it on first use. */
    public static synchronized String url() {
        // An address given on the command line is used as is, and no server is started.
        String url = System.getProperty("yunbudao.server");
        if (url == null) {
            // Port 0 lets the system choose a free port. Being synchronized, concurrent first
            // calls still start only one server.
            url = "http://127.0.0.1:" + StandInServer.start(0).getPort() + "/";
            System.setProperty("yunbudao.server", url);
            // The app, WeChat and tjcpl clients all point at the same server. These must be set
            // before the app reads them.
            System.setProperty("yunbudao.wechat.server", url);
            System.setProperty("tjcpl.server", url);
        }
        return url;
    }

    /** A phone number no other test has used. */
    public static String newPhone() {
        // 100000000 + [0, 899999998] always has 9 digits, so the number has 11, e.g. "13" +
        // "100000000" gives 13100000000. Collisions are only unlikely, not ruled out.
        return "13" + (100000000 + new Random().nextInt(899999999));
    }

    /** The last code the SMS gateway stand-in sent to this phone, as the user reads it. */
    public static String smsCode(String phone) throws Exception {
        return new JSONObject(call("GET", "sms/inbox?phone=" + phone, null)).getString("data");
    }

    /**
     * Forgets what static fields keep from an earlier test, as a new app process would: SharedPreferencesUtil's
     * preferences (Robolectric resets the files, not the field) and ButterKnife's click debounce, which stays off when
     * a test ends before the looper turns it on again.
     */
    public static void freshStart() throws Exception {
        // Private field names are reached by reflection; renaming them in either library breaks
        // this at run time.
        Field prefs = SharedPreferencesUtil.class.getDeclaredField("mSharedPreferences");
        prefs.setAccessible(true);
        // With the field null, SharedPreferencesUtil fetches the preferences of this test's
        // application again.
        prefs.set(null, null);
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    /** Signs a new user in by phone (from a fresh start) and saves what the login screen saves; returns the userId. */
    public static String login(Context context) throws Exception {
        // Must run before the writes below so they land in this test's preferences.
        freshStart();
        String phone = newPhone();
        call("POST", "rest/sms/sendSmsCode", "phone=" + phone);
        JSONObject data = new JSONObject(call("POST", "rest/sms/loginByPhone",
                "phone=" + phone + "&code=" + URLEncoder.encode(smsCode(phone), "UTF-8"))).getJSONObject("data");
        // The same keys the login screen writes; screens read the user and token from them.
        SharedPreferencesUtil.putString(context, "userId", data.getString("userId"));
        SharedPreferencesUtil.putString(context, "Authorization", data.getString("token"));
        SharedPreferencesUtil.putBoolean(context, "login", true);
        return data.getString("userId");
    }

    /** Runs the main looper until done holds, as the screen settles on the server's answer; fails after 15 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        // Idles once before the first check, then sleeps 20 ms between checks so background
        // requests can answer.
        for (shadowOf(Looper.getMainLooper()).idle(); !done.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not show the server's answer in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger drawn up (dy < 0) or down the view. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // All events share one down time. The move in two steps lets the view see a drag before it
        // reaches the final offset.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy / 3}, {MotionEvent.ACTION_MOVE, dy},
                {MotionEvent.ACTION_UP, dy}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) step[0], x, y + step[1], 0));
        }
    }

    /** One request to the stand-in with a form body (or none); returns the reply's text. */
    public static String call(String method, String path, String form) throws Exception {
        // path is appended to the base URL, which ends in "/", so path must not start with one.
        HttpURLConnection connection = (HttpURLConnection) new URL(url() + path).openConnection();
        connection.setRequestMethod(method);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        // HttpURLConnection throws here on an error status, so a failed request fails the test.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
