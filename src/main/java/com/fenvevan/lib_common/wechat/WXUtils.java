/*
 * Runs a WeChat OAuth login in two halves that share only the static listener. toWechatLogin
 * stores the caller's listener and sends an authorization request. The code that later reaches
 * onWXLoginCode is traded over HTTP for a token, and the token for a profile, inside an Observable
 * that passes through RxUtils' scheduler transformer. The merged JSON reaches the listener through
 * three callbacks in a fixed order, while a failure in either request is logged and shown as a
 * toast instead.
 */
package com.fenvevan.lib_common.wechat;

import android.app.Activity;

import com.fenvevan.lib_common.config.AppConfig;
import com.fenvevan.lib_common.utils.LogUtils;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description: 微信授权登录。toWechatLogin 拉起微信授权；微信回调（wxapi.WXEntryActivity）拿到的 code 交给
 * onWXLoginCode，用 code 换取 access_token 与用户信息后回调 IWXAPIListener
 */
public class WXUtils {

    /**
     * Implementers get the same login result in three shapes; only onWXAccessToken has a default,
     * so the other two must be written.
     */
    public interface IWXAPIListener {
        void onWXLoginInfo(String openID, String headimgurl, String unionid, String nickname, String province, String gender);

        void onWXUserInfo(String nickname, int sex, String headImgUrl);

        /**
         * code 换得的 access_token 应答（登录时交给服务端）
         */
        default void onWXAccessToken(String openId, String accessToken, String refreshToken, String scope, String unionId, String expiresIn) {
        }
    }

    /**
     * Last listener passed to toWechatLogin; a second login started before the first code arrives
     * replaces it.
     */
    private static IWXAPIListener listener;

    public static void toWechatLogin(Activity activity, IWXAPIListener wxapiListener) {
        listener = wxapiListener;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.getWechatAppId(), true);
        api.registerApp(AppConfig.getWechatAppId());
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the scope that lets the later sns/userinfo request return the
        // profile.
        req.scope = "snsapi_userinfo";
        req.state = "yunbudao_wx_login";
        api.sendReq(req);
    }

    /**
     * 微信授权成功后由 WXEntryActivity 调用
     */
    public static void onWXLoginCode(String code) {
        // Copied before the async work so the results go to the listener current when the code
        // arrived, even if the static field changes meanwhile.
        final IWXAPIListener wxapiListener = listener;
        Observable.fromCallable(() -> {
            // Trades the one-time code for access_token and openid; a nonzero errcode makes get
            // throw, which sends the chain to the error handler.
            JSONObject token = get(url("sns/oauth2/access_token")
                    .addQueryParameter("appid", AppConfig.getWechatAppId())
                    .addQueryParameter("secret", AppConfig.getWechatAppSecret())
                    .addQueryParameter("code", code)
                    .addQueryParameter("grant_type", "authorization_code"));
            // getString throws if the token reply lacks access_token or openid, which also ends in
            // the error handler.
            JSONObject userInfo = get(url("sns/userinfo")
                    .addQueryParameter("access_token", token.getString("access_token"))
                    .addQueryParameter("openid", token.getString("openid")));
            // Keeps the profile's unionid and falls back to the token reply's; e.g. a profile
            // without one and a token with "u1" gives "u1", and with neither it becomes "".
            userInfo.put("unionid", userInfo.optString("unionid", token.optString("unionid")));
            // put returns the same object, so the token reply travels inside the emitted profile
            // under "token".
            return userInfo.put("token", token);
        }).compose(RxUtils.getSchedulerTransformer()).subscribe(userInfo -> {
            // With no listener the results are dropped without notice.
            if (wxapiListener != null) {
                JSONObject token = userInfo.getJSONObject("token");
                // Order is onWXAccessToken, then onWXLoginInfo with sex as a string ("0" when
                // absent), then onWXUserInfo with sex as an int.
                wxapiListener.onWXAccessToken(token.getString("openid"), token.getString("access_token"), token.optString("refresh_token"),
                        token.optString("scope"), token.optString("unionid"), token.optString("expires_in"));
                wxapiListener.onWXLoginInfo(userInfo.getString("openid"), userInfo.optString("headimgurl"), userInfo.optString("unionid"),
                        userInfo.optString("nickname"), userInfo.optString("province"), String.valueOf(userInfo.optInt("sex")));
                wxapiListener.onWXUserInfo(userInfo.optString("nickname"), userInfo.optInt("sex"), userInfo.optString("headimgurl"));
            }
        }, throwable -> {
            LogUtils.i("微信授权失败：" + throwable);
            ToastUtil.initToast("微信授权失败");
        });
    }

    /**
     * Resolves path against the configured server base; HttpUrl.get throws if that base is not an
     * http or https URL.
     */
    private static HttpUrl.Builder url(String path) {
        return HttpUrl.get(AppConfig.getWechatServerUrl()).newBuilder(path);
    }

    /**
     * Blocks on execute, so it runs only inside the fromCallable above.
     */
    private static JSONObject get(HttpUrl.Builder url) throws Exception {
        Request request = new Request.Builder().url(url.build()).build();
        // try-with-resources closes the response and its body on both return and throw.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // A reply with no errcode, or with errcode 0, counts as success.
            if (json.has("errcode") && json.getInt("errcode") != 0) {
                throw new IOException(json.optString("errmsg"));
            }
            return json;
        }
    }
}
