/*
 * Collects stateless helpers for status bar flags, date strings, number formatting, phone masking,
 * installed-app checks, the clipboard and version comparison. The date helpers share one private
 * parse that turns null into a ParseException, so each public date method maps both null and
 * unreadable text to its own fallback instead of throwing.
 */
package com.fenvevan.lib_common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description: 通用工具类
 */
public class ComUtil {

    public static boolean isEmpty(String str) {
        // Only null and a length of zero count as empty; whitespace such as " " does not.
        return str == null || str.length() == 0;
    }

    /**
     * 修改状态栏文字颜色，isDark为true时为深色文字（6.0及以上）
     */
    public static void changeStatusBarTextColor(Activity activity, boolean isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Starts from the current flags so other system UI bits are kept, and only the
            // light-status-bar bit is set or cleared.
            int flags = decorView.getSystemUiVisibility();
            if (isDark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    private static Date parse(String date, String pattern) throws ParseException {
        if (date == null) {
            throw new ParseException("no date", 0);
        }
        // A new formatter on each call, so no formatter is shared between threads; parse(String)
        // reads from the start of the text, and parsing is lenient by default.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
    }

    /**
     * 比较两个 yyyy-MM-dd HH:mm:ss 时间：date1晚于date2返回1，早于返回-1，相等或无法解析返回0
     */
    public static int compareDate(String date1, String date2) {
        try {
            long diff = parse(date1, "yyyy-MM-dd HH:mm:ss").getTime() - parse(date2, "yyyy-MM-dd HH:mm:ss").getTime();
            // A later first time gives a positive millisecond difference, which signum turns into
            // 1; a gap of any size maps to just -1, 0 or 1.
            return Long.signum(diff);
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getDateStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 把一种格式的时间字符串转为另一种格式，无法解析时原样返回
     */
    public static String stringToDate(String date, String fromPattern, String toPattern) {
        try {
            return getDateStr(parse(date, fromPattern), toPattern);
        } catch (ParseException e) {
            // On failure, including null input, the input comes back unchanged, so null gives
            // null.
            return date;
        }
    }

    /**
     * 两个时间的差，形如 "1天02时03分04秒"（倒计时用）
     */
    public static String dateDiff(String startTime, String endTime, String pattern) {
        try {
            // A negative gap is clamped to 0, so an end before the start shows all zeros; integer
            // division drops the milliseconds.
            long seconds = Math.max(0, (parse(endTime, pattern).getTime() - parse(startTime, pattern).getTime()) / 1000);
            // Example: 93784 seconds is 1 day (86400) with 7384 left, which is 2 hours with 184
            // left, which is 3 minutes and 4 seconds, shown as 1天02时03分04秒.
            return String.format(Locale.CHINA, "%d天%02d时%02d分%02d秒", seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        } catch (ParseException e) {
            return "";
        }
    }

    private static String format(String value, double divisor, String pattern) {
        if (isEmpty(value)) {
            value = "0";
        }
        // Text that is not a number makes Double.parseDouble throw NumberFormatException, which is
        // not caught here; DecimalFormat rounds half-even by default.
        return new DecimalFormat(pattern).format(Double.parseDouble(value) / divisor);
    }

    /**
     * 云币转为元（1000云币=1元），保留两位小数，如 "2500" 为 "2.50"
     */
    public static String coinToRMB(String coins) {
        // Example: "2500" / 1000 = 2.5, which the 0.00 pattern shows as "2.50"; null or empty
        // gives "0.00".
        return format(coins, 1000, "0.00");
    }

    /**
     * 以万为单位，保留两位小数，如 "125000" 为 "12.50"
     */
    public static String coinToTenThousand(String value) {
        return format(value, 10000, "0.00");
    }

    /**
     * 数值最多保留两位小数，如 "1.50" 为 "1.5"
     */
    public static String decimalFormat(String value) {
        // The "0.##" pattern drops trailing zeros, so "3" stays "3" and "1.256" becomes "1.26".
        return format(value, 1, "0.##");
    }

    /**
     * 手机号中间四位用*号代替，如 13812345678 为 138****5678；其它文字原样返回
     */
    public static String phoneReplace(String phone) {
        // Only a string of exactly 11 digits is masked; a number with a country prefix or spaces
        // is returned as it is.
        if (phone != null && phone.matches("\\d{11}")) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for basic package info only; a NameNotFoundException means the package
            // is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static void setClipboardData(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the text argument.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 比较版本号（如 1.0.9.9.7）：version1较新返回1，较旧返回-1，相同返回0
     */
    public static int compareVersion(String version1, String version2) {
        // split takes a regex, hence the escaped dot; each part must parse as an int, or
        // NumberFormatException is thrown.
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            // Missing parts count as 0, so "1.0" equals "1.0.0"; parts compare as numbers, not as
            // text, so "1.10" is newer than "1.9".
            int n1 = i < v1.length ? Integer.parseInt(v1[i]) : 0;
            int n2 = i < v2.length ? Integer.parseInt(v2[i]) : 0;
            if (n1 != n2) {
                return n1 > n2 ? 1 : -1;
            }
        }
        return 0;
    }
}
