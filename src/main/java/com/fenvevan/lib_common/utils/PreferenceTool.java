/*
 * Keeps one private preferences file and a single shared editor in static fields, so init must run
 * once before anything else takes effect. Until then, reads return the caller's default (or "" or
 * null) and writes are silently dropped. The put, remove and clear methods only stage changes on
 * the shared editor. Nothing reaches storage until commit (which writes on the calling thread) or
 * apply (which writes in the background) is called. Because every caller stages on the same
 * editor, the next commit or apply flushes whatever any caller has staged.
 */
package com.fenvevan.lib_common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferenceTool {

    private static SharedPreferences pref;
    private static SharedPreferences.Editor editor;
    /**
     * Name of the preferences file opened by init; it is separate from the file used by
     * SharedPreferencesUtil.
     */
    private static final String PREF_NAME = "com.fenvevan.lib_opensource_preferences";

    /**
     * Calling init again replaces both fields, so any changes staged on the old editor and not yet
     * committed are lost.
     */
    public static void init(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * 删除所有缓存。
     */
    public static void clear() {
        if (editor == null) {
            return;
        }
        // Only stages the wipe; on commit or apply, SharedPreferences performs the clear before
        // the staged puts, whatever order they were called in.
        editor.clear();
    }

    /**
     * 将数据同步保存到文件中。
     */
    public static void commit() {
        if (editor == null) {
            return;
        }
        // The success flag returned by commit is discarded, so a failed write goes unnoticed here.
        editor.commit();
    }

    /**
     * 将数据异步保存到文件中。
     */
    public static void apply() {
        if (editor == null) {
            return;
        }
        editor.apply();
    }

    /**
     * 获取是否包含对应的key。
     *
     * @param key
     * @return
     */
    public static boolean contains(String key) {
        // Returns false before init as well as for a missing key.
        return pref != null && pref.contains(key);
    }

    /**
     * 获取保存的float类型参数值。
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static float getFloat(String key, float defaultValue) {
        // As with the other getters, a key stored under a different type makes SharedPreferences
        // throw ClassCastException instead of returning the default.
        return pref != null ? pref.getFloat(key, defaultValue) : defaultValue;
    }

    /**
     * 获取保存的整型参数。
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getInt(String key, int defaultValue) {
        return pref != null ? pref.getInt(key, defaultValue) : defaultValue;
    }

    /**
     * 获取保存的long类型参数值。
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static long getLong(String key, long defaultValue) {
        return pref != null ? pref.getLong(key, defaultValue) : defaultValue;
    }

    /**
     * 获取保存的String类型参数值。
     *
     * @param key
     * @return
     */
    public static String getString(String key) {
        // A missing key and a stored empty string both come back as "", so callers cannot tell
        // them apart; use contains for that.
        return pref != null ? pref.getString(key, "") : "";
    }

    /**
     * 获取保存的String类型参数值。
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getString(String key, String defaultValue) {
        return pref != null ? pref.getString(key, defaultValue) : defaultValue;
    }

    /**
     * 获取保存的Boolean类型参数值。
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return pref != null ? pref.getBoolean(key, defaultValue) : defaultValue;
    }

    /**
     * 获取所有的key 和 value
     *
     * @return
     */
    public static Map<String, ?> getAll() {
        // Returns null rather than an empty map before init, so callers must null-check.
        return pref != null ? pref.getAll() : null;
    }

    /**
     * 设置保存的float类型参数值。
     *
     * @param key
     * @param value
     */
    public static void putFloat(String key, float value) {
        if (editor == null) {
            return;
        }
        // Staged only; a read of the same key still returns the old value until commit or apply.
        editor.putFloat(key, value);
    }

    /**
     * 设置保存的int类型参数值。
     *
     * @param key
     * @param value
     */
    public static void putInt(String key, int value) {
        if (editor == null) {
            return;
        }
        editor.putInt(key, value);
    }

    /**
     * 设置保存的long类型参数值。
     *
     * @param key
     * @param value
     */
    public static void putLong(String key, long value) {
        if (editor == null) {
            return;
        }
        editor.putLong(key, value);
    }

    /**
     * 设置保存的String类型参数值。
     *
     * @param key
     * @param value
     */
    public static void putString(String key, String value) {
        if (editor == null) {
            return;
        }
        editor.putString(key, value);
    }

    /**
     * 设置保存的Boolean类型参数值。
     *
     * @param key
     * @param value
     */
    public static void putBoolean(String key, boolean value) {
        if (editor == null) {
            return;
        }
        editor.putBoolean(key, value);
    }

    /**
     * 删除对应的key。
     *
     * @param key
     */
    public static void remove(String key) {
        if (editor == null) {
            return;
        }
        // Removal is staged like a put and needs commit or apply to persist.
        editor.remove(key);
    }
}
