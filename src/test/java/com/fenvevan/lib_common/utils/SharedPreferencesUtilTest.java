/*
 * Writes a string, a boolean and an int through SharedPreferencesUtil, reads them back, then
 * removes one key and gets its default.
 */
package com.fenvevan.lib_common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

    @Test
    public void keepsValuesUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putString(context, SharedPreferencesUtil.USER_ID, "10001");
        SharedPreferencesUtil.putBoolean(context, SharedPreferencesUtil.LOGIN, true);
        SharedPreferencesUtil.putInt(context, "count", 3);

        // The reads use the literal keys userId and login, so the USER_ID and LOGIN constants must
        // keep those values.
        assertEquals("10001", SharedPreferencesUtil.getString(context, "userId", ""));
        assertTrue(SharedPreferencesUtil.getBoolean(context, "login", false));
        assertEquals(3, SharedPreferencesUtil.getInt(context, "count", 0));

        SharedPreferencesUtil.remove(context, "userId");
        assertEquals("", SharedPreferencesUtil.getString(context, "userId", ""));
    }
}
