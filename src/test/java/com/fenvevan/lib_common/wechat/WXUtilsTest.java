/*
 * Runs the sign-in flow of WXUtils against a local HttpServer named by the yunbudao.wechat.server
 * property. An authorization code is traded for a token and an open id, those fetch the user's
 * profile, and the listener gets the profile twice in two shapes. The server derives the token and
 * the id from the code and serves the profile only when both come from c1, which proves the chain
 * passed them along.
 */
package com.fenvevan.lib_common.wechat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fenvevan.yunbudao.TestBackend;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXUtilsTest {

    /**
     * Sends the length in bytes, which for the non-ASCII names is the UTF-8 byte count, not the
     * character count.
     */
    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @Test
    public void authorizationCodeIsExchangedForTheUsersWechatInfo() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sns/oauth2/access_token", exchange -> {
            // Pulls the code parameter out of the query, so code=c1 gives c1, and echoes it into
            // at-c1, open-c1 and union-c1.
            String code = exchange.getRequestURI().getQuery().replaceAll(".*code=([^&]*).*", "$1");
            reply(exchange, "{\"access_token\":\"at-" + code + "\",\"openid\":\"open-" + code + "\",\"unionid\":\"union-" + code
                    + "\",\"refresh_token\":\"rt\",\"scope\":\"snsapi_userinfo\",\"expires_in\":7200}");
        });
        // Any other token or id gets an error reply instead of the profile.
        server.createContext("/sns/userinfo", exchange -> reply(exchange, exchange.getRequestURI().getQuery().contains("access_token=at-c1&openid=open-c1")
                ? "{\"openid\":\"open-c1\",\"nickname\":\"小明\",\"sex\":1,\"headimgurl\":\"http://127.0.0.1/h.png\",\"province\":\"广东\"}"
                : "{\"errcode\":40003,\"errmsg\":\"invalid openid\"}"));
        server.start();
        System.setProperty("yunbudao.wechat.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        List<String> got = new ArrayList<>();
        // The finally block stops the server and clears the property even when the wait fails.
        try {
            WXUtils.toWechatLogin(Robolectric.buildActivity(Activity.class).setup().get(), new WXUtils.IWXAPIListener() {
                @Override
                public void onWXLoginInfo(String openID, String headimgurl, String unionid, String nickname, String province, String gender) {
                    got.add(openID + "," + headimgurl + "," + unionid + "," + nickname + "," + province + "," + gender);
                }

                @Override
                public void onWXUserInfo(String nickname, int sex, String headImgUrl) {
                    got.add(nickname + "," + sex + "," + headImgUrl);
                }
            });
            // Feeding in the code starts the exchange; the callbacks come later, so the test waits
            // for both entries.
            WXUtils.onWXLoginCode("c1");
            TestBackend.waitFor(() -> got.size() == 2);
        } finally {
            server.stop(0);
            System.clearProperty("yunbudao.wechat.server");
        }

        assertEquals("open-c1,http://127.0.0.1/h.png,union-c1,小明,广东,1", got.get(0));
        assertEquals("小明,1,http://127.0.0.1/h.png", got.get(1));
    }
}
