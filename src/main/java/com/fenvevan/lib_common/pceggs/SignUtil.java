/*
 * Builds a signed query string: each map entry is written as key=value&, then a keycode parameter
 * is appended. Its value is the lower-case MD5 hex of pid, deviceid, ptype and userid concatenated
 * with the secret. MD5 supplies an upper-case digest, which getSignWithParams lowercases.
 */
package com.fenvevan.lib_common.pceggs;

import android.util.Log;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;

public class SignUtil {
    public static final String FIELD_SIGN = "sign";
    public static String getSignWithParams(Map<String, String> params, String secret) {
        try {
            StringBuffer query = new StringBuffer();
            Set<String> keys = params.keySet();
            // Entries come out in the order the map's key set iterates, so the caller's Map type
            // decides parameter order; values are not URL-encoded.
            for (String key : keys) {
                String value = params.get(key);
                query.append(key)
                        .append("=")
                        .append(value)
                        .append("&");
            }
            String pid = params.get("pid");
            String deviceid = params.get("deviceid");
            String ptype = params.get("ptype");
            String userid = params.get("userid");
            // A missing key adds the text "null" to the hashed string, because string
            // concatenation renders null that way.
            String md5str = MD5(pid + deviceid + ptype + userid + secret).toLowerCase();
            query.append("keycode")
                    .append("=")
                    .append(md5str);
            return query.toString();

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("dyadsdk", "签名报错");
        }
        return "";
    }
    /**
     * MD5加密，失败时返回原字符串
     */
    public static String MD5(String str) {
        String md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bs = md.digest(str.getBytes("UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : bs) {
                // OR-ing 0x100 forces three hex digits so substring(1, 3) keeps the leading zero:
                // byte 0x0A becomes 0x10A, then "10a", then "0a".
                stringBuilder.append(Integer.toHexString(b & 0xFF | 0x100).substring(1, 3));
            }
            md5 = stringBuilder.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            md5 = str;
        }
        return md5;
    }
}
