/*
 * Shows a confirm dialog through SweetAlertDialogUtils and checks that it is a SweetAlertDialog
 * with confirm and cancel buttons and fixed labels. It also checks that the confirm button runs
 * the given listener.
 */
package com.fenvevan.lib_common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SweetAlertDialogUtilsTest {

    @Test
    public void showsDialogWithButtonsAndCallsConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean confirmed = new AtomicBoolean();
        // The listener receives the dialog and must dismiss it itself; the closed state asserted
        // below comes from this call.
        SweetAlertDialogUtils.show(activity, "请先安装微信APP", dialog -> {
            confirmed.set(true);
            dialog.dismiss();
        });

        // getLatestDialog returns the last dialog shown, and the cast holds because the utility
        // builds a SweetAlertDialog.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定", dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).getText().toString());
        assertEquals("取消", dialog.getButton(SweetAlertDialog.BUTTON_CANCEL).getText().toString());

        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertTrue(confirmed.get());
        assertFalse(dialog.isShowing());
    }
}
