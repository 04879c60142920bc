/*
 * Shows that PreferenceTool holds back puts and clear until commit: a read before commit still
 * sees the old value, and after clear plus commit the given default comes back.
 */
package com.fenvevan.lib_common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceToolTest {

    @Test
    public void valuesAreStoredOnCommit() {
        PreferenceTool.init(RuntimeEnvironment.getApplication());
        PreferenceTool.putString("name", "yun");
        PreferenceTool.putInt("level", 2);
        // The one-argument getString falls back to an empty string for a missing key.
        assertEquals("", PreferenceTool.getString("name"));

        PreferenceTool.commit();
        assertEquals("yun", PreferenceTool.getString("name"));
        assertEquals(2, PreferenceTool.getInt("level", 0));

        PreferenceTool.clear();
        PreferenceTool.commit();
        assertEquals("none", PreferenceTool.getString("name", "none"));
    }
}
