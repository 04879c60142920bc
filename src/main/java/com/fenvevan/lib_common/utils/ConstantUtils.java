/*
 * Keeps static state for the whole process: the application context and the current user, assets
 * and level config. The getters for the three cached objects do not return null unless a setter
 * was passed null. init must run before getAPPContext is used; otherwise it returns null and
 * ServerUtils sends requests without a token.
 */
package com.fenvevan.lib_common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import com.fenvevan.lib_common.bean.UserAssetsInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.bean.UserLevelConfigInfo;

/**
 * description: 全局常量与缓存（应用上下文、当前用户信息、资产、等级配置）
 */
public class ConstantUtils {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    // 未请求到数据前为空对象，读取方无需判空
    private static UserInfo userInfo = new UserInfo();
    private static UserAssetsInfo userAssetsInfo = new UserAssetsInfo();
    private static UserLevelConfigInfo userLevelConfigInfo = new UserLevelConfigInfo();

    /**
     * 在 Application.onCreate 中调用
     */
    public static void init(Context context) {
        // The application context lives as long as the process, so holding it in a static field
        // does not keep an Activity alive.
        appContext = context.getApplicationContext();
    }

    public static Context getAPPContext() {
        return appContext;
    }

    public static String getAppVersionName(Context context) {
        try {
            // Returns the versionName of this app's own package; if the package lookup fails, the
            // result is an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        // Replaces the shared reference; callers that kept the old object keep seeing its old
        // values.
        ConstantUtils.userInfo = userInfo;
    }

    public static UserAssetsInfo getUserAssetsInfo() {
        return userAssetsInfo;
    }

    public static void setUserAssetsInfo(UserAssetsInfo userAssetsInfo) {
        ConstantUtils.userAssetsInfo = userAssetsInfo;
    }

    public static UserLevelConfigInfo getUserLevelConfigInfo() {
        return userLevelConfigInfo;
    }

    public static void setUserLevelConfigInfo(UserLevelConfigInfo userLevelConfigInfo) {
        ConstantUtils.userLevelConfigInfo = userLevelConfigInfo;
    }
}
