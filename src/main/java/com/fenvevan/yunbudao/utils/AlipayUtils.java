/*
 * Wraps Alipay's OpenAuthTask to start account authorization, and turns a Bundle into readable
 * text.
 */
package com.fenvevan.yunbudao.utils;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 支付宝授权（OpenAuthTask）。拉起支付宝完成授权后回调 OpenAuthTask.Callback：
 * resultCode 9000 为成功，结果 Bundle 中的 auth_code 交给服务端换取用户信息
 */
public class AlipayUtils {

    /**
     * 支付宝开放平台的 AppID，系统属性 yunbudao.alipay.appid
     */
    private static final String APP_ID = System.getProperty("yunbudao.alipay.appid", "");

    /**
     * 未安装支付宝时 SDK 打开H5授权页，授权结果经此 scheme 回到 AlipayResultActivity（见 AndroidManifest）
     */
    private static final String SCHEME = "yunbudaoalipayauth";

    /**
     * Builds the authorization page URL from APP_ID with scope auth_user and state init, then runs
     * the task under SCHEME as an AccountAuth request. The result arrives later through callback.
     */
    public static void openAuthScheme(Activity activity, OpenAuthTask.Callback callback) {
        Map<String, String> bizParams = new HashMap<>();
        bizParams.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + APP_ID + "&scope=auth_user&state=init");
        new OpenAuthTask(activity).execute(SCHEME, OpenAuthTask.BizType.AccountAuth, bizParams, callback, true);
    }

    /**
     * Writes one key=>value line per entry, in the Bundle's key order. For example, auth_code set
     * to abc gives auth_code=>abc followed by a newline. A null Bundle gives the text "null".
     */
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }
}
