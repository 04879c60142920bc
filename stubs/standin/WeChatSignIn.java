/*
 * Answers WeChat OAuth calls without keeping state: the openid is hashed from the code, and the
 * token, unionid and nickname from the openid, so later calls recheck them by hashing again.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for WeChat's sign-in service (its OAuth API). GET sns/oauth2/access_token (appid, secret, code,
 * grant_type=authorization_code) exchanges an authorization code for access_token, openid, refresh_token, scope,
 * unionid and expires_in; the same code always gives the same openid. GET sns/userinfo (access_token, openid) answers
 * openid, nickname, sex, province, headimgurl and unionid. Errors come as {"errcode":...,"errmsg":...}, as WeChat's do.
 */
public final class WeChatSignIn {

    private WeChatSignIn() {
    }

    public static void register(HttpServer server) {
        server.createContext("/sns/", exchange -> {
            Map<String, String> query = new HashMap<>();
            StandInServer.parseInto(query, exchange.getRequestURI().getRawQuery());
            Map<String, Object> reply = answer(exchange.getRequestURI().getPath(), query);
            StandInServer.log("GET " + exchange.getRequestURI().getPath() + " " + query + " -> " + reply);
            StandInServer.send(exchange, 200, "application/json;charset=utf-8",
                    StandInServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        });
    }

    static String openId(String code) {
        return "o" + Store.sha256("openid:" + code).substring(0, 27);
    }

    static String accessToken(String openId) {
        return "wxat_" + Store.sha256("token:" + openId).substring(0, 32);
    }

    static String unionId(String openId) {
        return "u" + Store.sha256("union:" + openId).substring(0, 27);
    }

    static String nickname(String openId) {
        return "微信用户" + openId.substring(openId.length() - 4);
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errcode", code);
        reply.put("errmsg", message);
        return reply;
    }

    private static Map<String, Object> answer(String path, Map<String, String> query) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String code = String.valueOf(query.get("code")), openId = String.valueOf(query.get("openid"));
        if (path.endsWith("/oauth2/access_token")) {
            // Here appid and secret need only be non-empty, and a code can be reused; WeChat
            // rejects unregistered values and accepts each code only once, shortly after it is
            // issued.
            if (query.get("appid") == null || query.get("appid").isEmpty()) return error(41002, "appid missing");
            if (query.get("secret") == null || query.get("secret").isEmpty()) return error(41004, "appsecret missing");
            if (!"authorization_code".equals(query.get("grant_type"))) return error(40002, "invalid grant_type");
            if (query.get("code") == null || code.isEmpty()) return error(41008, "missing code");
            openId = openId(code);
            reply.put("access_token", accessToken(openId));
            reply.put("expires_in", 7200);
            reply.put("refresh_token", "wxrt_" + Store.sha256("refresh:" + openId).substring(0, 32));
            reply.put("openid", openId);
            reply.put("scope", "snsapi_userinfo");
            reply.put("unionid", unionId(openId));
        } else if (path.endsWith("/userinfo")) {
            if (!accessToken(openId).equals(query.get("access_token"))) return error(40001, "invalid credential, access_token is invalid");
            reply.put("openid", openId);
            reply.put("nickname", nickname(openId));
            reply.put("sex", openId.charAt(1) % 2 + 1);
            reply.put("province", "Guangdong");
            reply.put("headimgurl", "");
            reply.put("unionid", unionId(openId));
        } else {
            return error(40066, "invalid url");
        }
        return reply;
    }
}
