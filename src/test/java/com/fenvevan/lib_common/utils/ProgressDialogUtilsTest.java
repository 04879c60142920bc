/*
 * Checks that ProgressDialogUtils shows a dialog that cannot be cancelled and hands back that same
 * dialog on a second show while it is up. dismiss takes no argument and closes that one held
 * dialog.
 */
package com.fenvevan.lib_common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogUtilsTest {

    @Test
    public void oneUncancelableDialogUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog dialog = ProgressDialogUtils.show(activity);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertSame(dialog, ProgressDialogUtils.show(activity));

        ProgressDialogUtils.dismiss();
        assertFalse(dialog.isShowing());
    }
}
