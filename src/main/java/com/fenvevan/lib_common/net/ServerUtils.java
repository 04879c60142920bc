/*
 * Builds and caches one Retrofit BaseApi whose OkHttp client adds the saved token header to each
 * request. The cached instance is rebuilt whenever AppConfig.getServerUrl() returns a different
 * address from the one it was built with, so changing the server property redirects later calls.
 */
package com.fenvevan.lib_common.net;

import android.content.Context;

import com.fenvevan.lib_common.api.BaseApi;
import com.fenvevan.lib_common.config.AppConfig;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * description: 网络请求入口。地址取自 AppConfig.getServerUrl()，登录后保存的token（"Authorization"）放在同名请求头中
 */
public class ServerUtils {

    private static BaseApi commonApi;
    private static String baseUrl;

    /**
     * synchronized so that two threads cannot both see a stale cache and build separate clients,
     * and so commonApi and baseUrl are always read and written together.
     */
    public static synchronized BaseApi getCommonApi() {
        String url = AppConfig.getServerUrl();
        if (commonApi == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The token is read on every request, not when the client is built, so a
                        // login or logout takes effect without a rebuild; if init was never
                        // called, the context is null and no header is sent.
                        Context context = ConstantUtils.getAPPContext();
                        String token = context == null ? null : SharedPreferencesUtil.getString(context, SharedPreferencesUtil.TOKEN, "");
                        // A null or empty token leaves the request unchanged; header() replaces
                        // any value already sent under that name.
                        if (!ComUtil.isEmpty(token)) {
                            request = request.newBuilder().header(SharedPreferencesUtil.TOKEN, token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            commonApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    // 返回 String 的接口用 scalars，其余用 Gson
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(BaseApi.class);
            // Recorded only after a successful build, so if building throws, the old cache stays
            // in place and the next call tries again.
            baseUrl = url;
        }
        return commonApi;
    }
}
