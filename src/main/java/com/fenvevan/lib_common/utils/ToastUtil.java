/*
 * Both entry points share one static Toast, and initToast works only after ConstantUtils has been
 * initialised with the application.
 */
package com.fenvevan.lib_common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * description: Toast工具类，新的提示替换正在显示的提示
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // Built on the application context so the static field never keeps a passed Activity
        // alive.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 使用应用上下文（ConstantUtils.init）显示提示
     */
    public static void initToast(String msg) {
        showToast(ConstantUtils.getAPPContext(), msg);
    }
}
