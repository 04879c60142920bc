package standin.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-ins for the WeChat and the Alipay app on the phone, for sign-in only. Each answers at once, as a user who
 * agrees, with an authorization code of the account signed in to it on this phone (made once per install and kept in
 * a private preferences file), through the same channel the real app uses to answer its SDK. The codes are turned into
 * the account by the server stand-ins (standin.WeChatSignIn, the backend's Alipay route).
 * Under Robolectric nothing runs an app by itself: a test installs the stand-ins with
 * shadowOf(packageManager).installPackage(WeChat.packageInfo()) (and Alipay's), and starts the one that an SDK
 * asked for with the intent the SDK sent (shadowOf(application).getNextStartedActivity()).
 */
public final class SignInApps {

    private SignInApps() {
    }

    /** What the phone's package manager knows of an installed app. */
    static PackageInfo packageInfo(String packageName, int versionCode, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.signatures = new Signature[]{signature};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        return info;
    }

    /** The account signed in to that app on this phone. */
    static String account(Context context, String app) {
        SharedPreferences prefs = context.getSharedPreferences("sign_in_apps_stand_in", Context.MODE_PRIVATE);
        if (!prefs.contains(app)) {
            prefs.edit().putString(app, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        return prefs.getString(app, "");
    }

    /**
     * The WeChat app (com.tencent.mm). The WeChat SDK sends it a SendAuth request (an intent to
     * com.tencent.mm.plugin.base.stub.WXEntryActivity); it answers the caller's .wxapi.WXEntryActivity through the
     * SDK's message channel with a SendAuth response holding the code. The SDK checks the WeChat app's signature,
     * so the package carries the one the SDK expects.
     */
    public static class WeChat extends Activity {
        public static final String PACKAGE = "com.tencent.mm";

        public static PackageInfo packageInfo() throws ReflectiveOperationException {
            Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            signature.setAccessible(true);
            return SignInApps.packageInfo(PACKAGE, 2000, new Signature((String) signature.get(null)));
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            SendAuth.Req request = new SendAuth.Req(getIntent().getExtras());
            SendAuth.Resp response = new SendAuth.Resp();
            response.errCode = BaseResp.ErrCode.ERR_OK;
            response.transaction = request.transaction;
            response.state = request.state;
            response.code = "wx_" + account(this, "wechat");
            Bundle answer = new Bundle();
            response.toBundle(answer);
            answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = getIntent().getStringExtra("_mmessage_appPackage");
            args.content = getIntent().getStringExtra("_mmessage_content");
            args.bundle = answer;
            MMessageActV2.send(this, args);
            finish();
        }
    }

    /**
     * The Alipay app (com.eg.android.AlipayGphone). The Alipay SDK's OpenAuthTask opens it with
     * alipays://platformapi/startapp?appId=...&payload=(Base64 JSON: session, package, mqpURL holding the
     * authorization url); it answers the caller's com.alipay.sdk.app.AlipayResultActivity with the session and a
     * result Bundle (auth_code, app_id, scope, state, result_code), which the SDK hands to the task's callback as
     * resultCode 9000. The SDK refuses an app whose signing key is not Alipay's; this stand-in's signature holds no
     * certificate at all, which the SDK lets pass.
     */
    public static class Alipay extends Activity {
        public static final String PACKAGE = "com.eg.android.AlipayGphone";

        public static PackageInfo packageInfo() {
            return SignInApps.packageInfo(PACKAGE, 1000, new Signature("5374616e642d696e"));
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try {
                JSONObject payload = new JSONObject(new String(Base64.decode(getIntent().getData().getQueryParameter("payload"),
                        Base64.NO_WRAP), StandardCharsets.UTF_8));
                Uri auth = Uri.parse(Uri.parse(payload.getString("mqpURL")).getQueryParameter("url"));
                Bundle result = new Bundle();
                result.putString("auth_code", "ali_" + account(this, "alipay"));
                result.putString("app_id", auth.getQueryParameter("app_id"));
                result.putString("scope", auth.getQueryParameter("scope"));
                result.putString("state", auth.getQueryParameter("state"));
                result.putString("result_code", "SUCCESS");
                startActivity(new Intent().setClassName(payload.getString("package"), "com.alipay.sdk.app.AlipayResultActivity")
                        .putExtra("session", payload.getString("session")).putExtra("result", result)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }
}
