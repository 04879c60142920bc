/*
 * Runs ServerUtils' common API against a local HttpServer, whose address is passed through the
 * yunbudao.server system property, with a stored Authorization token. One test maps a JSON reply
 * to BaseResponse while the loading dialog shows and then hides. Others check that a String
 * endpoint receives the raw body, that a profile edit sends its fields in the request body, and
 * that an HTTP 500 reaches the user as a toast. The handlers record the header and the edit
 * request in AtomicReferences, so the test thread can read what the server thread saw.
 */
package com.fenvevan.lib_common.net;

import static com.fenvevan.yunbudao.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ServerUtilsTest {

    private HttpServer server;
    private final AtomicReference<String> authorization = new AtomicReference<>();
    /** The query and the body of the last profile edit. */
    private final AtomicReference<String> edit = new AtomicReference<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back when the base URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rest/mgr/getUserInfo", exchange -> {
            authorization.set(exchange.getRequestHeaders().getFirst("Authorization"));
            // The query is expected to be exactly userId=N, and the id is echoed into uid so the
            // test can tell which request was answered: 7 gives uid-7.
            String userId = exchange.getRequestURI().getQuery().replace("userId=", "");
            byte[] body = ("{\"code\":200,\"message\":\"ok\",\"data\":{\"uid\":\"uid-" + userId + "\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/rest/appVersion/getNewAppVersion", exchange -> {
            byte[] body = "{\"code\":200,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/rest/mgr/edit", exchange -> {
            // Records the raw query and the body joined by a space; a request without a query puts
            // the text null in front, since getRawQuery returns null.
            edit.set(exchange.getRequestURI().getRawQuery() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/rest/mgr/checkUserBalance", exchange -> {
            // A length of -1 means no response body, so the client sees a bare 500.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("yunbudao.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstantUtils.init(activity);
        // This is the stored token that the getUserInfo test expects to arrive as the
        // Authorization header.
        SharedPreferencesUtil.putString(activity, "Authorization", "token-1");
    }

    @After
    public void tearDown() {
        // Stopping at once and clearing the property keep one test's server from leaking into the
        // next, which starts its own on a new port.
        server.stop(0);
        System.clearProperty("yunbudao.server");
    }

    @Test
    public void replyReachesCallbackAsBaseResponseWhileLoadingShows() {
        AtomicReference<BaseResponse<UserInfo>> reply = new AtomicReference<>();
        // RetryWithDelay(0, 2) allows no retries, as RetryWithDelayTest shows, so exactly one
        // request is made.
        ServerUtils.getCommonApi().getUserInfo("7").retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<UserInfo>>(activity, RxErrorHandler.getInstance(), true, false) {
                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        super.onNext(response);
                        reply.set(response);
                    }
                });
        // This is checked right after subscribe: with the third constructor argument true, the
        // dialog is already up before the reply arrives, and it must be gone after onNext.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> reply.get() != null);

        assertEquals(200, reply.get().getCode());
        assertEquals("ok", reply.get().getMsg());
        assertEquals("uid-7", reply.get().getData().getUid());
        assertEquals("token-1", authorization.get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stringEndpointGetsTheRawReply() {
        AtomicReference<String> reply = new AtomicReference<>();
        ServerUtils.getCommonApi().getNewAppVersion().compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<String>(activity, RxErrorHandler.getInstance(), false, false) {
                    @Override
                    public void onNext(String s) {
                        reply.set(s);
                    }
                });
        waitFor(() -> reply.get() != null);

        assertEquals("{\"code\":200,\"data\":{}}", reply.get());
    }

    @Test
    public void profileEditSendsThePasswordInTheBodyNotTheAddress() {
        // blockingFirst waits on the calling thread, so this test needs no scheduler transform and
        // no waitFor.
        assertEquals(200, ServerUtils.getCommonApi().updateUserInfo("7", "Tom", "", "", "", "secret", "", "").blockingFirst().getCode());

        // The leading null is the absent query, so every field, the empty ones included, travels
        // in the body in parameter order.
        assertEquals("null userId=7&name=Tom&sex=&birthday=&phone=&password=secret&interests=&avatar=", edit.get());
    }

    @Test
    public void failureReachesUserAsToast() {
        // The server answers 500 and no retry is allowed, so the error reaches RequestCallback
        // once and is shown as a toast carrying the status.
        ServerUtils.getCommonApi().checkUserBalance("7", "2").retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(activity, RxErrorHandler.getInstance(), false, false));
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("服务器错误（500）", ShadowToast.getTextOfLatestToast());
    }
}
