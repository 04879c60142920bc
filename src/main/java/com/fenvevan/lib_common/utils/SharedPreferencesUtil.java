/*
 * Reads and writes typed values in a private preferences file, caching the SharedPreferences
 * instance in a static field on first use. Each put or remove opens its own editor and commits it
 * at once. A write is therefore on disk when the method returns, without a separate commit step
 * and without touching PreferenceTool's shared editor. The public constants are the key names
 * callers pass in.
 */
package com.fenvevan.lib_common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private static SharedPreferences mSharedPreferences;

    //保存的用户id的key
    public static final String USER_ID = "userId";

    //保存的TOKEN
    public static final String TOKEN = "Authorization";

    //保存的DEVICEID
    public static final String DEVICE_ID = "deviceId";

    //保存是否第一次登陆
    public static final String LOGIN = "login";

    /**
     * 保存juxiangwan TOKEN
     */
    public static final String JUXIANGWAN_TOKEN = "juxiangwan_token";


    public static final String DATE = "date";//更新存储的时间

    public static final String APK_URL = "apkUrl";//更新存储的地址

    public static final String OAID = "oaid";//设备的oaid

    public static final String SEARCH_GAME = "searchGame";//搜索的游戏

    /**
     * Only the first caller's context is used to open the file; later contexts are ignored once
     * the instance is cached.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("yun_bu_dao", Context.MODE_PRIVATE);
        }

        return mSharedPreferences;
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key, value);
        // commit writes synchronously, blocking the calling thread until the file is written.
        editor.commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSharedPreferences(context).getInt(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSharedPreferences(context).getBoolean(key, defValue);
    }

    /**
     * The value is a boxed Long, so passing null throws NullPointerException when it is unboxed
     * for the editor.
     */
    public static void putLong(Context context, String key, Long value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static Long getLong(Context context, String key, Long defValue) {
        // The default is unboxed before the lookup, so a null defValue throws NullPointerException
        // even if the key exists.
        return getSharedPreferences(context).getLong(key, defValue);
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(key);
        // Committed immediately, like every write in this class.
        editor.commit();

    }

}
