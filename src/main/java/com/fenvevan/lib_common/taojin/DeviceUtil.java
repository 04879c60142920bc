/*
 * Reads device identifiers, screen size, model and OS version through Android APIs, choosing the
 * newer or older call by SDK level. The telephony and serial readers catch SecurityException and
 * return an empty string when the permission is missing, so callers should first request
 * READ_PHONE_STATE, for example through PermissionsUtils.requestTelPermissions.
 */
package com.fenvevan.lib_common.taojin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * description: 设备信息（UrlUtil 签名用）；没有权限或取不到时返回空字符串
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceUtil {

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getIMEI(Context context) {
        try {
            // From Android 8.0 (O) on, getImei() is used; older releases use getDeviceId(). A null
            // from the system is returned as-is.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephony(context).getImei() : telephony(context).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 第二张卡的IMEI
     */
    public static String getImei2(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephony(context).getImei(1);
            }
            // Below Android 6.0 (M) there is no call per slot, so the second IMEI is empty.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? telephony(context).getDeviceId(1) : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getIMSI(Context context) {
        try {
            return telephony(context).getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getSerialNumber() {
        try {
            // Build.getSerial() needs a permission from O on, hence the catch; older releases read
            // the Build.SERIAL field directly.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        // Not wrapped in a try, because reading ANDROID_ID needs no runtime permission.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 屏幕宽高（像素）{宽, 高}
     */
    public static int[] getScreenWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Taken from the current display metrics, so width and height swap when the orientation
        // changes.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
