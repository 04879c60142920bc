/*
 * Builds request and page URLs for several game platforms from AppConfig's per-platform server,
 * app id and secret, plus the userId kept in SharedPreferences. The get* methods enqueue a GET on
 * one shared OkHttpClient and, on a 2xx reply, post the body to the caller's Handler. The goto*
 * methods hand a URL to the system with ACTION_VIEW, start TJSDK, or open GameDetailsActivity. Two
 * platforms need a token request before their list request, and the caller carries the token from
 * one to the other.
 */
package com.fenvevan.yunbudao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fc.tjcpl.sdk.TJSDK;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.config.AppConfig;
import com.fenvevan.lib_common.pceggs.SignUtil;
import com.fenvevan.lib_common.taojin.UrlUtil;
import com.fenvevan.lib_common.utils.LogUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.yunbudao.activity.GameDetailsActivity;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description: 游戏平台（多游、闲玩、PC蛋蛋、91淘金、聚享玩）。get*：请求平台的游戏列表（或用户token），平台返回的JSON放在
 * Bundle 的 "result" 里，以 msg.what 发给调用方的 Handler：2 多游列表，3 闲玩列表，4 PC蛋蛋列表，5 淘金token，6 淘金列表，
 * 7 聚享玩token，8 聚享玩列表；请求失败时不发消息。goto*：打开平台的游戏页或某个游戏的详情页（淘金走 TJSDK）。
 * 平台地址、媒体ID与密钥见 AppConfig
 */
public class GameSDKUtils {

    /**
     * Keys passed to AppConfig to pick one platform's server URL, app id and secret.
     */
    private static final String DUOYOU = "duoyou";
    private static final String XIANWAN = "xianwan";
    private static final String PCEGGS = "pceggs";
    private static final String TAOJIN = "taojin";
    private static final String JUXIANGWAN = "juxiangwan";

    /**
     * One client serves every request, so OkHttp reuses its connections and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void getDuoYouData(Context context, Handler handler) {
        request(handler, 2, url(context, DUOYOU, "api/games").build());
    }

    public static void getXianwanData(Context context, Handler handler, String deviceId) {
        // Gives, for example, <server>api/games?appid=<id>&userid=<user>&deviceid=<device>, with
        // each value encoded by addQueryParameter.
        request(handler, 3, url(context, XIANWAN, "api/games").addQueryParameter("deviceid", deviceId).build());
    }

    public static void getPCEggsData(Context context, Handler handler, String deviceId) {
        // The signed PCEggs query is joined as ready-made text after '?' instead of being added
        // parameter by parameter. HttpUrl.get throws IllegalArgumentException if the result is not
        // a valid URL.
        request(handler, 4, HttpUrl.get(AppConfig.getGameServerUrl(PCEGGS) + "api/games?" + pceggsQuery(context, deviceId)));
    }

    /**
     * 淘金：先以媒体ID、用户与设备信息（UrlUtil 签名）换取 token，再用 token 取列表
     */
    public static void getTaojinToken(Context context, Handler handler, String oaid) {
        String query = UrlUtil.buildUrl(context, AppConfig.getGameAppId(TAOJIN), AppConfig.getGameSecret(TAOJIN), userId(context), oaid);
        // UrlUtil's string is appended straight after api/token; no separator is added here.
        request(handler, 5, HttpUrl.get(AppConfig.getGameServerUrl(TAOJIN) + "api/token" + query));
    }

    public static void getTaojinData(Handler handler, String token) {
        // Only the token is sent on this request; unlike url(), no appid or userid is added.
        request(handler, 6, HttpUrl.get(AppConfig.getGameServerUrl(TAOJIN)).newBuilder("api/games")
                .addQueryParameter("token", token).build());
    }

    /**
     * 聚享玩：先取用户的 utoken（调用方存入 "juxiangwan_token"），再用 utoken 取列表
     */
    public static void getJuXiangWangToken(Context context, Handler handler, String deviceId, String oaid) {
        request(handler, 7, url(context, JUXIANGWAN, "api/token")
                .addQueryParameter("deviceid", deviceId).addQueryParameter("oaid", oaid).build());
    }

    public static void getJuXiangWangData(Context context, Handler handler, String utoken) {
        request(handler, 8, url(context, JUXIANGWAN, "api/games").addQueryParameter("utoken", utoken).build());
    }

    public static void gotoDuoyou(Context context) {
        open(context, url(context, DUOYOU, "h5").build());
    }

    public static void gotoDuoyouDetail(Context context, String id) {
        // Each platform names the game id differently: advert_id here, adid for Xianwan and ad_id
        // for JuXiangWan.
        open(context, url(context, DUOYOU, "h5/detail").addQueryParameter("advert_id", id).build());
    }

    public static void gotoXianwan(Context context, String oaid) {
        open(context, url(context, XIANWAN, "h5").addQueryParameter("oaid", oaid).build());
    }

    public static void gotoXianwanDetail(Context context, String adid) {
        open(context, url(context, XIANWAN, "h5/detail").addQueryParameter("adid", adid).build());
    }

    public static void gotoPCEggs(Activity activity, String deviceId) {
        open(activity, HttpUrl.get(AppConfig.getGameServerUrl(PCEGGS) + "h5?" + pceggsQuery(activity, deviceId)));
    }

    /**
     * infourl：列表中平台给出的详情页地址
     */
    public static void gotoPCEggsDetail(Activity activity, String infourl) {
        // The platform's own detail URL is opened as given; HttpUrl.get throws if it is malformed.
        open(activity, HttpUrl.get(infourl));
    }

    public static void gotoTaojin(Activity activity) {
        // TJSDK is initialised again before each show, so it gets the userId stored at that
        // moment.
        TJSDK.init(AppConfig.getGameAppId(TAOJIN), AppConfig.getGameSecret(TAOJIN), userId(activity));
        TJSDK.show(activity);
    }

    public static void gotoTaojinDetail(Activity activity, String cplKey) {
        TJSDK.init(AppConfig.getGameAppId(TAOJIN), AppConfig.getGameSecret(TAOJIN), userId(activity));
        TJSDK.showDetail(activity, cplKey);
    }

    public static void gotoJuXiangWang(Context context) {
        // The utoken comes from the juxiangwan_token preference, so it is valid only once
        // getJuXiangWangToken's result has been stored there.
        open(context, url(context, JUXIANGWAN, "h5").addQueryParameter("utoken", juXiangWangToken(context)).build());
    }

    public static void gotoJuXiangWangDetail(Context context, String id) {
        open(context, url(context, JUXIANGWAN, "h5/detail").addQueryParameter("utoken", juXiangWangToken(context))
                .addQueryParameter("ad_id", id).build());
    }

    /**
     * 本应用服务端的游戏（rest/game/list）：打开游戏详情
     */
    public static void gotoDetail(Activity activity, Context context, GameInfo gameInfo) {
        // The GameInfo id goes in the ID extra; the intent is built with context but started from
        // activity.
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("ID", gameInfo.getId());
        activity.startActivity(intent);
    }

    private static String userId(Context context) {
        return SharedPreferencesUtil.getString(context, "userId", "");
    }

    private static String juXiangWangToken(Context context) {
        return SharedPreferencesUtil.getString(context, "juxiangwan_token", "");
    }

    /**
     * 平台接口地址，带上本应用的媒体ID与用户ID
     */
    private static HttpUrl.Builder url(Context context, String platform, String path) {
        return HttpUrl.get(AppConfig.getGameServerUrl(platform)).newBuilder(path)
                .addQueryParameter("appid", AppConfig.getGameAppId(platform))
                .addQueryParameter("userid", userId(context));
    }

    /**
     * PC蛋蛋的用户参数及签名（SignUtil）；ptype 2 为安卓
     */
    private static String pceggsQuery(Context context, String deviceId) {
        // A LinkedHashMap keeps pid, deviceid, ptype and userid in that order when SignUtil reads
        // them.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pid", AppConfig.getGameAppId(PCEGGS));
        params.put("deviceid", deviceId);
        params.put("ptype", "2");
        params.put("userid", userId(context));
        return SignUtil.getSignWithParams(params, AppConfig.getGameSecret(PCEGGS));
    }

    /**
     * 平台的页面用浏览器打开
     */
    private static void open(Context context, HttpUrl url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
    }

    private static void request(final Handler handler, final int what, final HttpUrl url) {
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
        // the result goes through the Handler rather than straight to views.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i(url + " 请求失败：" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on every path, including the early
                // return, so its connection is released.
                try (Response reply = response) {
                    if (!reply.isSuccessful()) {
                        LogUtils.i(url + " 请求失败：" + reply.code());
                        return;
                    }
                    // The body is read into a String on the worker thread. The Handler then
                    // delivers the message on its own looper's thread, and what tells the caller
                    // which request answered.
                    Message message = handler.obtainMessage(what);
                    Bundle bundle = new Bundle();
                    bundle.putString("result", reply.body().string());
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            }
        });
    }
}
