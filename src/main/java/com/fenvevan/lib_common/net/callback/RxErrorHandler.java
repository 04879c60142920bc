/*
 * Maps a request exception to a message for the user according to its type and shows it as a
 * toast, using one shared instance.
 */
package com.fenvevan.lib_common.net.callback;

import android.content.Context;

import com.fenvevan.lib_common.utils.ToastUtil;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * description: 请求错误处理，把异常转为提示文字告诉用户
 */
public class RxErrorHandler {

    private static final RxErrorHandler INSTANCE = new RxErrorHandler();

    public static RxErrorHandler getInstance() {
        return INSTANCE;
    }

    public void handleError(Context context, Throwable e) {
        String msg;
        if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            // Includes the HTTP status code; a 500 response, for example, shows the server-error
            // text followed by (500).
            msg = "服务器错误（" + ((HttpException) e).code() + "）";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            msg = "数据解析错误";
        } else {
            // Any other exception, and also a null one, since instanceof is false for null, falls
            // back to the generic failure text.
            msg = "请求失败，请稍后重试";
        }
        ToastUtil.showToast(context, msg);
    }
}
