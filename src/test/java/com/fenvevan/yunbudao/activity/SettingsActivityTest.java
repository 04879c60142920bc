/*
 * Checks the settings screen's version label and its update check. The first tap comes with no
 * newer version and must show a toast. The test then sets the standin.newVersion system property
 * and expects an UpdateDialog that names the new version. The @After method clears the property,
 * so later tests see no update.
 */
package com.fenvevan.yunbudao.activity;

import static com.fenvevan.yunbudao.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.TestBackend;
import com.fenvevan.yunbudao.view.UpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the settings screen: the update check offers the server's newer version, and says when there is none. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void noNewVersion() {
        System.clearProperty("standin.newVersion");
    }

    @Test
    public void theUpdateCheckOffersANewerVersionOnly() throws Exception {
        // Signs in first, so the screen is built with a session saved.
        TestBackend.login(RuntimeEnvironment.getApplication());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The label shows the app's own version as "V1.0".
        assertEquals("V1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());

        settings.findViewById(R.id.rl_update).performClick();
        waitFor(() -> ShadowToast.showedToast("已是最新版本"));
        assertTrue(ShadowToast.showedToast("已是最新版本"));

        // The property is set between two taps on the same screen, so the second check sees it
        // without the screen being rebuilt.
        System.setProperty("standin.newVersion", "1.0.1");
        settings.findViewById(R.id.rl_update).performClick();
        // Polled by type, so that any other dialog shown meanwhile does not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog puts "V" before the version 1.0.1 set above.
        assertEquals("发现新版本 V1.0.1", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
    }
}
