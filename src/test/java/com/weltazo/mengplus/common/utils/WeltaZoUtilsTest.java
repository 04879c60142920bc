/*
 * Checks that a six-character name keeps its first two and last three characters around three
 * asterisks, while a five-character name stays as it is. It also checks that a second isFastClick
 * straight after the first counts as fast.
 */
package com.weltazo.mengplus.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WeltaZoUtilsTest {

    @Test
    public void masksLongNamesAndSpotsFastClicks() {
        assertEquals("ab***def", WeltaZoUtils.rplaceUserName("abcdef"));
        assertEquals("abcde", WeltaZoUtils.rplaceUserName("abcde"));
        assertFalse(WeltaZoUtils.isFastClick());
        assertTrue(WeltaZoUtils.isFastClick());
    }
}
