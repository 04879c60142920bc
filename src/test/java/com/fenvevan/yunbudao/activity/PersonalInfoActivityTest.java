/*
 * Exercises PersonalInfoActivity and the editing screens it opens, including binding Alipay and
 * WeChat and logging out. Each test signs in a new account and opens the profile with the server's
 * user info, as the My tab does. Tests then walk the screens by hand: next clicks and builds the
 * child the click started, and close waits for the child to finish and passes its result back to
 * the parent. Changes are checked both in getUserInfo's data and on a freshly opened profile.
 * toast waits for a given text and clears the toast log, so later checks cannot match an old
 * toast.
 */
package com.fenvevan.yunbudao.activity;

import static com.fenvevan.yunbudao.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayResultActivity;
import com.alipay.sdk.app.OpenAuthTask;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.TestBackend;
import com.fenvevan.yunbudao.wxapi.WXEntryActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import javax.imageio.ImageIO;

import standin.app.SignInApps;

/** The profile screen as the My tab opens it, and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String userId;

    @Before
    public void signIn() throws Exception {
        // Each login creates a new account, so the tests share no profile data.
        userId = TestBackend.login(app);
    }

    private JSONObject serverUser() throws Exception {
        return new JSONObject(TestBackend.call("GET", "rest/mgr/getUserInfo?userId=" + userId, null)).getJSONObject("data");
    }

    /** Opened as MyFragment opens it: the server's user info under USER_INFO; then its own fetch settles. */
    private PersonalInfoActivity open() throws Exception {
        // Gson builds UserInfo from the raw JSON, so the key names in getUserInfo's data must
        // match UserInfo's fields.
        UserInfo user = new Gson().fromJson(serverUser().toString(), UserInfo.class);
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent(app, PersonalInfoActivity.class).putExtra("USER_INFO", user)).setup().get();
        // The profile shows a dialog while its own fetch runs, and getLatestDialog must not be
        // null here. Once that dialog hides, the screen shows the server's data.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return profile;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, before the caller checks any
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the click on the parent started, opened with the intent it was given. */
    private static <T extends Activity> T next(Activity parent, int id, Class<T> screen) {
        click(parent, id);
        // Reads from the parent's shadow, so only screens this parent started are seen. The class
        // check fails at once if the click opened something else.
        Intent intent = shadowOf(parent).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the child closes and hands its result to the parent, as the system does. */
    private static void close(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        assertTrue(child.isFinishing());
        // The child's own intent, result code and result data are handed to the parent's
        // onActivityResult, the way the system would deliver them.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void toast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
        assertTrue(text, ShadowToast.showedToast(text));
        // The reset after a match stops a later wait for the same text from passing on this toast.
        ShadowToast.reset();
    }

    @Test
    public void avatarGenderBirthdayAndNicknameAreChangedAndShownAgainFromTheServer() throws Exception {
        PersonalInfoActivity profile = open();
        File picture = File.createTempFile("picked", ".png");
        // An 8×8 PNG is written, so the picked file is a real image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);

        PhotoSelectorActivity selector = next(profile, R.id.rl_choose_picture, PhotoSelectorActivity.class);
        // The selector's own picker request is answered with the temp file's URI, as if the user
        // had chosen it.
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        close(profile, selector);
        toast("修改成功");

        click(profile, R.id.rl_gender);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_female).performClick();
        toast("修改成功");

        click(profile, R.id.rl_birthday);
        ArrayList<View> submit = new ArrayList<>();
        // The date picker's confirm button is found by its text. The picker keeps its default
        // date, which the reopened profile is later expected to show as today.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(submit, "确定", View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();
        toast("修改成功");

        NickNameActivity nickname = next(profile, R.id.rl_nickname, NickNameActivity.class);
        // A number-like nickname is used, and it is later expected to appear exactly as typed, not
        // masked.
        type(nickname, R.id.et_nickname, "13912345678");
        click(nickname, R.id.btn_sure);
        close(profile, nickname);
        assertEquals("13912345678", text(profile, R.id.tv_nickname));

        PersonalInfoActivity again = open();
        assertEquals("女", text(again, R.id.tv_gender));
        // The birthday is expected as today's date, formatted yyyy-MM-dd.
        assertEquals(ComUtil.getDateStr(new Date(), "yyyy-MM-dd"), text(again, R.id.tv_birthday));
        assertEquals("13912345678", text(again, R.id.tv_nickname));
        String avatar = serverUser().getString("avatar");
        // The avatar URL is absolute. Cutting off the server base leaves a path call() can fetch,
        // and the fetched text must equal the uploaded file's bytes read as UTF-8.
        assertEquals(new String(Files.readAllBytes(picture.toPath()), "UTF-8"), TestBackend.call("GET", avatar.substring(TestBackend.url().length()), null));
        ImageView head = again.findViewById(R.id.iv_head);
        // The head image loads asynchronously, so its drawable is polled for.
        waitFor(() -> head.getDrawable() != null);
        assertNotNull(head.getDrawable());
    }

    @Test
    public void aNewPhoneIsBoundWithItsSmsCodeAndAWrongCodeIsRefused() throws Exception {
        PersonalInfoActivity profile = open();
        String phone = TestBackend.newPhone();

        PhoneNumberChangeActivity change = next(profile, R.id.rl_phone_number, PhoneNumberChangeActivity.class);
        type(change, R.id.et_phone, phone);
        click(change, R.id.tv_send_code);
        toast("验证码已发送");
        String code = TestBackend.smsCode(phone);
        // A code sure to be wrong: "111111" when the real one is "000000", otherwise "000000".
        type(change, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(change, R.id.btn_sure);
        toast("验证码错误");
        // A wrong code keeps the change screen open for another try.
        assertFalse(change.isFinishing());
        type(change, R.id.et_code, code);
        click(change, R.id.btn_sure);
        close(profile, change);

        // The profile shows the number masked by ComUtil.phoneReplace, while the server keeps it
        // in full.
        assertEquals(ComUtil.phoneReplace(phone), text(profile, R.id.tv_phone_number));
        assertEquals(phone, serverUser().getString("phone"));
    }

    @Test
    public void theAddressIsSavedAndOfferedAgain() throws Exception {
        PersonalInfoActivity profile = open();
        String[] values = {"广东省", "深圳市", "南山区科技园1号", "张三", TestBackend.newPhone(), "518000"};
        // values[i] is typed into fields[i], and saved[i] below names its server key, so all three
        // arrays must keep the same order.
        int[] fields = {R.id.et_province, R.id.et_city, R.id.et_address, R.id.et_name, R.id.et_phone, R.id.et_code};

        AddressActivity address = next(profile, R.id.rl_address, AddressActivity.class);
        for (int i = 0; i < fields.length; i++) {
            type(address, fields[i], values[i]);
        }
        click(address, R.id.btn_sure);
        close(profile, address);

        // The user is read before reopening, and the loop checks both the server and the new
        // address screen against the same typed values.
        JSONObject user = serverUser();
        String[] saved = {"province", "city", "address", "name", "mobile", "code"};
        PersonalInfoActivity reopened = open();
        AddressActivity again = next(reopened, R.id.rl_address, AddressActivity.class);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], user.getString(saved[i]));
            assertEquals(values[i], text(again, fields[i]));
        }
    }

    @Test
    public void chosenInterestsAreSavedAndAPresetChoiceCanBeSavedAsItIs() throws Exception {
        PersonalInfoActivity profile = open();

        HobbyActivity hobby = next(profile, R.id.rl_hobby, HobbyActivity.class);
        click(hobby, R.id.tv_label_1);
        click(hobby, R.id.tv_label_4);
        click(hobby, R.id.btn_sure);
        close(profile, hobby);
        // Labels 1 and 4 are stored as the zero-based indexes "0,3".
        assertEquals("0,3", serverUser().getString("interests"));

        HobbyActivity again = next(profile, R.id.rl_hobby, HobbyActivity.class);
        // The reopened screen counts the two saved labels, so they came back through the profile.
        assertEquals("已选择2个标签", text(again, R.id.tv_label_num));
        click(again, R.id.btn_sure);
        close(profile, again);
        // Saving again without changes returns the same "0,3" in the HOBBY extra.
        assertEquals("0,3", shadowOf(again).getResultIntent().getStringExtra("HOBBY"));
    }

    @Test
    public void thePasswordIsChangedAndAWrongOldPasswordIsRefused() throws Exception {
        PersonalInfoActivity profile = open();
        // Each row is {old password, new password, expected toast}, and an empty old value is
        // typed as "unset". Row two expects a refusal with a wrong old password after row one set
        // first-pw. Row three then succeeds with first-pw.
        String[][] changes = {{"", "first-pw", "修改成功"}, {"not-the-pw", "second-pw", "原密码错误"}, {"first-pw", "second-pw", "修改成功"}};
        for (String[] change : changes) {
            PasswordActivity password = next(profile, R.id.rl_password, PasswordActivity.class);
            type(password, R.id.et_old_password, change[0].isEmpty() ? "unset" : change[0]);
            type(password, R.id.et_new_password, change[1]);
            type(password, R.id.et_new_password_sure, change[1]);
            click(password, R.id.btn_sure);
            toast(change[2]);
            // Only a successful change closes the screen; a refusal leaves it open.
            assertEquals(change[2].equals("修改成功"), password.isFinishing());
        }
    }

    /** The next screen the app opened, or null after 5 s. */
    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The array keeps the intent the lambda polls, and each getNextStartedActivity call
        // removes the intent it returns.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void alipayAndWechatAreBoundFromTheProfile() throws Exception {
        System.setProperty("yunbudao.wechat.appid", "wx-test");
        System.setProperty("yunbudao.wechat.secret", "secret");
        shadowOf(app.getPackageManager()).installPackage(SignInApps.WeChat.packageInfo());
        shadowOf(app.getPackageManager()).installPackage(SignInApps.Alipay.packageInfo());
        // a new process on a phone that has been on a while: OpenAuthTask refuses a task within 3 s of its last one
        OpenAuthTask.f = -1;
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        PersonalInfoActivity profile = open();

        click(profile, R.id.rl_alipay);
        // Each binding runs the same screen chain as sign-in, the app's screen and then the result
        // screen, and then the profile shows its own toast.
        Robolectric.buildActivity(SignInApps.Alipay.class, nextStarted()).setup();
        Robolectric.buildActivity(AlipayResultActivity.class, nextStarted()).setup();
        toast("关联支付宝成功");
        click(profile, R.id.rl_wechat);
        Robolectric.buildActivity(SignInApps.WeChat.class, nextStarted()).setup();
        Robolectric.buildActivity(WXEntryActivity.class, nextStarted()).setup();
        toast("关联微信成功");

        PersonalInfoActivity again = open();
        // A reopened profile reads both bindings back from the server.
        assertEquals("已关联", text(again, R.id.tv_alipay));
        assertEquals("已关联", text(again, R.id.tv_wechat));
    }

    @Test
    public void logOutFromTheProfileAndFromSettingsReturnsToLogin() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Round 0 logs out from the profile and round 1 from SettingsActivity, each with a main
        // screen built under it.
        for (int i = 0; i < 2; i++) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            Activity screen = i == 0 ? open() : Robolectric.buildActivity(SettingsActivity.class).setup().get();
            // Clears the intents started while building, so the next one read is the one the
            // log-out starts.
            shadowOf(app).clearNextStartedActivities();
            click(screen, R.id.tv_loginout);
            ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();

            assertTrue(screen.isFinishing());
            assertFalse(SharedPreferencesUtil.getBoolean(app, "login", true));
            assertEquals("", SharedPreferencesUtil.getString(app, "userId", null));
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // The main screen under it must finish too, so the log-out leaves no signed-in screen
            // behind.
            assertTrue(main.get().isFinishing());
            // Destroying main and signing in again gives the next round a new account and session.
            main.destroy();
            signIn();
        }
    }
}
