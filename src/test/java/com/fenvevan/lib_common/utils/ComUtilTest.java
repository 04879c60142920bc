/*
 * Checks ComUtil's date, version, phone-masking and coin helpers against fixed inputs.
 */
package com.fenvevan.lib_common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ComUtilTest {

    @Test
    public void comparesReformatsAndCountsDownDates() {
        assertEquals(1, ComUtil.compareDate("2024-05-02 00:00:00", "2024-05-01 23:59:59"));
        assertEquals(-1, ComUtil.compareDate("2024-05-01 23:59:59", "2024-05-02 00:00:00"));
        // A null second date compares as equal instead of failing.
        assertEquals(0, ComUtil.compareDate("2024-05-01 10:00:00", null));
        assertEquals("2024-05-01", ComUtil.stringToDate("2024-05-01 10:20:30", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // A gap of 1 day, 2 h, 3 min and 4 s is printed with two-digit hours, minutes and seconds.
        assertEquals("1天02时03分04秒", ComUtil.dateDiff("2024-05-01 00:00:00", "2024-05-02 02:03:04", "yyyy-MM-dd HH:mm:ss"));
        // Versions compare part by part as numbers, so 10 beats 9 whatever the lengths, and a
        // longer version with the same prefix is the greater.
        assertEquals(1, ComUtil.compareVersion("1.0.10", "1.0.9.9.7"));
        assertEquals(-1, ComUtil.compareVersion("1.0", "1.0.0.1"));
    }

    @Test
    public void masksPhonesAndFormatsCoins() {
        assertEquals("138****5678", ComUtil.phoneReplace("13812345678"));
        assertEquals("小明", ComUtil.phoneReplace("小明"));
        assertEquals("2.50", ComUtil.coinToRMB("2500"));
        assertEquals("12.50", ComUtil.coinToTenThousand("125000"));
        assertEquals("1.5", ComUtil.decimalFormat("1.50"));
    }
}
