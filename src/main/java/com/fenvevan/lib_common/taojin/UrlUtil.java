/*
 * Builds a URI whose query carries a media ID, an optional user ID, device identifiers, the
 * package, screen size, model and OS version, plus a sign parameter. Each non-empty value is added
 * both to the Uri.Builder and to a key-sorted TreeMap. The map's values are joined with "#",
 * followed by the token, Base64-encoded and passed to encryptMD5, whose lower-case hex digest
 * becomes sign. Pairing the two insertions keeps the signature covering exactly the parameters
 * that are sent.
 */
package com.fenvevan.lib_common.taojin;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class UrlUtil {
    /**
     * 获取添加媒体需要携带的设备信息及签名
     * @param MtId  媒体ID
     * @param token  接入token
     * @param uuid  用户ID
     */
    public static String buildUrl(Context context,String MtId, String token,String uuid, String oaId ) {
        Uri.Builder builder = new Uri.Builder();
        // 添加签名的设备信息
        TreeMap<String, String> sortedParams = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        builder.appendQueryParameter("MtId", MtId);
        sortedParams.put("MtId", MtId);
        if (!TextUtils.isEmpty(uuid)) {
            builder.appendQueryParameter("MtIDUser", uuid);
            sortedParams.put("MtIDUser", uuid);
        }
        // On Android 10 (API 29) and above, only the supplied OAID is sent. On older releases the
        // IMEI, second IMEI, IMSI and serial number from DeviceUtil are used instead, and empty
        // values are skipped in both places.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 读取oaid
            if (!TextUtils.isEmpty(oaId)) {
                builder.appendQueryParameter("OAID", oaId);
                sortedParams.put("OAID", oaId);
            }
        } else {
            String imei = DeviceUtil.getIMEI(context);
            if (!TextUtils.isEmpty(imei)) {
                builder.appendQueryParameter("IMEI", imei);
                sortedParams.put("IMEI", imei);
            }
            String imei2 = DeviceUtil.getImei2(context);
            if (!(TextUtils.isEmpty(imei2))) {
                builder.appendQueryParameter("GetIMEI", imei2);
                sortedParams.put("GetIMEI", imei2);
            }
            String imsi = DeviceUtil.getIMSI(context);
            if (!TextUtils.isEmpty(imsi)) {
                builder.appendQueryParameter("IMSI", imsi);
                sortedParams.put("IMSI", imsi);
            }
            String sn = DeviceUtil.getSerialNumber();
            if (!TextUtils.isEmpty(sn)) {
                builder.appendQueryParameter("SerialNumber", sn);
                sortedParams.put("SerialNumber", sn);
            }
        }
        String pkg = "com.fenvevan.yunbudao";
        builder.appendQueryParameter("Package", pkg);
        sortedParams.put("Package", pkg);
        String androidId = DeviceUtil.getAndroidID(context);
        if (!TextUtils.isEmpty(androidId)) {
            builder.appendQueryParameter("AndroidId", androidId);
            sortedParams.put("AndroidId", androidId);
        }

        int[] wh = DeviceUtil.getScreenWH(context);
        // Always added, built from the first two array elements: {1080, 2340} gives "1080x2340".
        builder.appendQueryParameter("ScreenResolution", wh[0] + "x" + wh[1]);
        sortedParams.put("ScreenResolution", wh[0] + "x" + wh[1]);

        String model = DeviceUtil.getPhoneModel();
        if (!TextUtils.isEmpty(model)) {
            builder.appendQueryParameter("MobileModel", model);
            sortedParams.put("MobileModel", model);
        }
        String version = DeviceUtil.getSystemVersion();
        if (!TextUtils.isEmpty(version)) {
            builder.appendQueryParameter("SysVer", version);
            sortedParams.put("SysVer", version);
        }
        StringBuilder strb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = sortedParams.entrySet().iterator();
        // Only values are joined, in key order, each followed by "#". With just MtId "m", Package
        // "p" and ScreenResolution "1080x2340", this yields "m#p#1080x2340#", and the token is
        // then appended.
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String value = entry.getValue();
            strb.append(value).append("#");
        }
        // add token
        strb.append(token);
        // getBytes() uses the platform default charset, and NO_WRAP keeps the Base64 text on one
        // line so no newline enters the hashed input.
        byte[] base64Bytes = Base64.encode(strb.toString().getBytes(), Base64.NO_WRAP);
        String base64Str = "";
        try {
            base64Str = new String(base64Bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // encryptMD5 returns null if the digest could not be computed.
        builder.appendQueryParameter("sign", encryptMD5(base64Str));
        return builder.toString();
    }

    /**
     * MD5加密
     */
    private static String encryptMD5(String string) {
        byte[] hash = null;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


        if (hash != null) {
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Bytes below 0x10 get a leading zero so each byte is exactly two hex digits (0x0A
                // becomes "0a"), giving 32 lower-case characters in all.
                if ((b & 0xFF) < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        }
        return null;
    }
}
