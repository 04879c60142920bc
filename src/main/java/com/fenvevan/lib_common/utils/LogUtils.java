/*
 * Writes info logs under one fixed tag, in debug builds only; String.valueOf turns a null message
 * into "null".
 */
package com.fenvevan.lib_common.utils;

import android.util.Log;

import com.fenvevan.lib_common.BuildConfig;

/**
 * description: 日志工具类，仅在调试版本输出
 */
public class LogUtils {

    private static final String TAG = "yunbudao";

    public static void i(String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
