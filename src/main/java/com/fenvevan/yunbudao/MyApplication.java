/*
 * Sets up process-wide state once at start-up. ConstantUtils comes first because
 * ToastUtil.initToast reads its context. JLibrary starts only on API 29 and above, and its
 * exceptions are printed and ignored so start-up continues.
 */
package com.fenvevan.yunbudao;

import android.app.Application;
import android.os.Build;

import com.bun.miitmdid.core.JLibrary;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.weltazo.mengplus.common.utils.WeltaZoUtils;

/**
 * 应用入口：初始化全局上下文与设备标识SDK
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ConstantUtils.init(this);
        WeltaZoUtils.init(this);
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                JLibrary.InitEntry(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
