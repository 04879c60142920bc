package com.fenvevan.yunbudao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvevan.yunbudao.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Starts the app as a phone does: its launcher under Robolectric, against the backend stand-in at the app's default
 * address (start it first with README's command). Prints the texts of the screen it shows and writes a PNG of it
 * (-Dpng=..., default target/screen.png). With -Dphone=..., it then signs in as a user would (the phone number, the
 * code from the stand-in's SMS inbox) and does the same for the main screen (target/screen-main.png).
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * NATIVE graphics mode is what makes the drawing below produce real pixels.
     */
    @Test
    public void start() throws Exception {
        // Granted up front so no permission prompt opens over the launcher.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity screen = show(Robolectric.buildActivity(MainActivity.class).setup().get(), System.getProperty("png", "target/screen.png"));
        String phone = System.getProperty("phone");
        // Without -Dphone, the run stops after the first screen.
        if (phone == null) {
            return;
        }
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.btn_send_code).performClick();
        // Sending the code opens the screen where the code is typed.
        screen = open(null);
        // The default address must match the one the app uses when yunbudao.server is unset. The
        // "\A" delimiter reads the whole reply as one token.
        String inbox = new Scanner(new URL(System.getProperty("yunbudao.server", "http://127.0.0.1:8686/") + "sms/inbox?phone=" + phone)
                .openStream(), "UTF-8").useDelimiter("\\A").next();
        ((EditText) screen.findViewById(R.id.et_code)).setText(new JSONObject(inbox).getString("data"));
        screen.findViewById(R.id.btn_login).performClick();
        show(open(null), "target/screen-main.png");
    }

    /** The next screen the app opens, once it has opened one. */
    private static Activity open(Intent intent) throws Exception {
        // A given intent skips the wait. Otherwise this tries for up to 100 rounds of 50 ms (about
        // 5 s). If no screen opens, intent stays null and the next line throws.
        for (int i = 0; i < 100 && intent == null; i++) {
            settle(1);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // The sleep gives background threads time to post their answers; idle() then runs them
            // on the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Prints the screen's texts (and a dialog's over it) and writes a PNG of it. */
    private static Activity show(Activity activity, String png) throws Exception {
        settle(60);
        // A launcher screen that finishes at once has handed over to the next screen, so that one
        // is shown instead.
        Activity shown = activity.isFinishing() ? open(null) : activity;
        settle(60);
        View window = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getSimpleName());
        print(window);
        // The decor view must be laid out, since createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            View over = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            print(over);
            // Half-transparent black dims the screen under each dialog before the dialog is drawn
            // centred over it.
            canvas.drawColor(0x80000000);
            canvas.translate((window.getWidth() - over.getWidth()) / 2f, (window.getHeight() - over.getHeight()) / 2f);
            over.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + new File(png).getAbsolutePath());
        return shown;
    }

    private static void print(View view) {
        // Hidden subtrees are skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
