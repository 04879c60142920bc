/*
 * Stores the SDK credentials in AppContext and opens TJActivity, either as the task list or as the
 * detail screen for one task id. init() must run first: show() refuses to start until AppContext
 * reports it is initialized. Both launchers first set up JLibrary on Android 10 and later, then
 * record the application context before starting the activity.
 */
package com.fc.tjcpl.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.fc.tjcpl.sdk.utils.AppContext;
import com.fc.tjcpl.sdk.utils.BuildFlags;

public class TJSDK {
    /**
     * 初始化APPID
     *
     * @param appId appId
     * @param token 密钥
     */
    public static void init(String appId, String token, String mobileTrackUser) {
        // Null or empty values are rejected before any field is written, so a failed init leaves
        // AppContext as it was.
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("the appId must not be null");
        }
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("the appKey must not be null");
        }
        AppContext.mobileTrackId = appId;
        AppContext.secret = token;
        AppContext.mobileTrackUser = mobileTrackUser;
        BuildFlags.enabled = true;
    }

    /**
     * 启动TJActivity
     *
     * @param activity 上下文
     */
    public static void show(Activity activity) {
        if (!AppContext.isInitialized()) {
            throw new IllegalArgumentException("please init sdk first");
        }
        // JLibrary is only set up on API 29 and later; a failure is printed and the activity is
        // still started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                JLibrary.InitEntry(activity.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The application context, not the activity itself, is kept in the static field.
        AppContext.appContext = activity.getApplicationContext();
        activity.startActivity(new Intent(activity, TJActivity.class));
    }

    /**
     * 任务详情
     *
     * @param activity 上下文
     * @param taskId   任务id
     */
    public static void showDetail(Activity activity, String taskId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                JLibrary.InitEntry(activity.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppContext.appContext = activity.getApplicationContext();
        Intent intent = new Intent(activity, TJActivity.class);
        // The id travels under the extra key "taskId"; otherwise the launch is the same as in
        // show().
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }
}
