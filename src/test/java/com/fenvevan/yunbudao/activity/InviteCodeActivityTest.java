/*
 * Checks that an invitee's first inviter code is accepted and that a second one is then refused.
 * Three accounts are signed in through TestBackend.login, and only the last of them is the one the
 * screen submits as. The first two are used only for their relation numbers, which are read back
 * from the server. submit builds a new screen for each code, so every attempt starts from an empty
 * form.
 */
package com.fenvevan.yunbudao.activity;

import static com.fenvevan.yunbudao.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.EditText;

import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.TestBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The invitee enters the inviter's code on the screen the My tab opens; after one code is taken, no other is. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {

    @Test
    public void anInvitersCodeIsAcceptedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each login creates a new account, and only the last login stays as the app's session, so
        // these two accounts act only as inviters.
        String code = relationNo(TestBackend.login(app));
        String otherCode = relationNo(TestBackend.login(app));
        String invitee = TestBackend.login(app);

        InviteCodeActivity first = submit(code);
        waitFor(first::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // checkUserRelation answers with data "true" once the signed-in invitee has an inviter
        // recorded on the server.
        assertEquals("true", new JSONObject(TestBackend.call("GET", "rest/userRelation/checkUserRelation?userId=" + invitee, null)).getString("data"));

        InviteCodeActivity again = submit(otherCode);
        // waitFor returns quietly when its timeout runs out, so the assert that follows is what
        // actually fails the test.
        waitFor(() -> "已经提交过邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已经提交过邀请码", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the screen open, unlike the accepted one, which finishes it.
        assertFalse(again.isFinishing());
    }

    private static String relationNo(String userId) throws Exception {
        // relationNo in getUserInfo's data is the code another user types to be invited by this
        // user.
        return new JSONObject(TestBackend.call("GET", "rest/mgr/getUserInfo?userId=" + userId, null)).getJSONObject("data").getString("relationNo");
    }

    private static InviteCodeActivity submit(String code) {
        // setup() takes the activity through create, start and resume, so the views exist before
        // the field is filled and the button clicked.
        InviteCodeActivity activity = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_invite_code)).setText(code);
        activity.findViewById(R.id.btn_sure).performClick();
        return activity;
    }
}
