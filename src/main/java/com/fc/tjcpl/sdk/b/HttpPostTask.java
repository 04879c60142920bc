/*
 * Runnable that POSTs a CplRequest body to its URL with HttpURLConnection and follows 301/302
 * redirects by recursing on the Location header. The constructor stores the request, callback
 * object, listener and handler, and builds an SSLContext from CplTrustManager. Outcomes are handed
 * to the handler's thread: a final 200 calls the listener's onSuccess there. After each hop
 * RequestManager.onRequestFinished is told that the URL is done. When an IOException escapes
 * sendRequest, run() notifies RequestManager instead.
 */
package com.fc.tjcpl.sdk.b;

import android.os.Handler;
import android.text.TextUtils;

import com.fc.tjcpl.sdk.utils.CloseUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 用于发送http请求的HttpPostTask.
 */
final class HttpPostTask implements Runnable {
	// 创建证书相关
	private SSLSocketFactory socketFactory;
	// 用于post回调消息的handler
	private android.os.Handler handler;
	// 请求封装实体
	private CplRequest request;
	// 回调任务
	private AbstractCplTask callback;
	// http请求结果回调
	RequestCallback listener;

	private final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
		@Override
		public boolean verify(final String hostname, final SSLSession session) {
			return true;
		}
	};

	HttpPostTask(CplRequest request, AbstractCplTask callback,
			RequestCallback listener, Handler handler) {
		this.request = request;
		this.callback = callback;
		this.listener = listener;
		this.handler = handler;
		// 创建证书
		final SSLContext sslContext = createSslContext();
		socketFactory = sslContext.getSocketFactory();
	}

	private static SSLContext createSslContext() {
		TrustManager[] trustAllCerts = new TrustManager[] { new CplTrustManager() };
		SSLContext sc = null;
		try {
			sc = SSLContext.getInstance("SSL");
			sc.init(null, trustAllCerts, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sc;
	}

	private void postError(final int errorCode, final String errorMessage) {
		handler.post(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * Runs on the handler's thread. The entity argument is not used; only a null-checked
	 * listener.onSuccess() is called.
	 */
	private void postCompletion(final Object entity) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onSuccess();
				}
			}
		});
	}

	/**
	 * Network IOExceptions are rethrown to the caller, and any other exception becomes error 400.
	 * Each redirect hop recurses, so each connection closes in its own finally block.
	 * RequestManager is then notified once per hop, innermost URL first: A redirects to B, so B
	 * finishes, then A.
	 */
	private void sendRequest(final String reqUrl) throws IOException {
		HttpURLConnection conn = null;
		DataOutputStream out = null;

		try {
			URL url = new URL(reqUrl);
			conn = (HttpURLConnection) url.openConnection();

			conn.setRequestMethod("POST");

			// Both timeouts are in milliseconds, giving 5 seconds to connect and 5 seconds between
			// reads.
			conn.setReadTimeout(5000);

			conn.setConnectTimeout(5000);

			conn.setDoOutput(true);// 允许写出

			// 拿到请求内容的二进制数据
			byte[] bytes = request.getBody().getBytes();
			// 设置请求的头
			// 设置Charset
			conn.setRequestProperty("Charset", "UTF-8");
			// The body is sent form-encoded, and Content-Length is the byte count from getBytes(),
			// e.g. "40" for a 40-byte body.
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// 设置conten的长度
			conn.setRequestProperty("Content-Length", bytes.length + "");

			out = new DataOutputStream(conn.getOutputStream());
			out.write(bytes);

			// Reading the response code completes the exchange, so the body must already be
			// written at this point.
			int responseCode = conn.getResponseCode();
			// 重定向处理,url302
			if (302 == responseCode || 301 == responseCode) {
				// A missing or empty Location header ends the redirect with neither a success nor
				// an error callback.
				String redirectUrl = conn.getHeaderField("Location");
				if (!TextUtils.isEmpty(redirectUrl)) {
					// 递归
					sendRequest(redirectUrl);
				}
			} else if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) { // 该回调由handler发出
				// Only a 200 reaches success. Any other non-redirect code, such as 404 or 500,
				// goes to error 300.
				postCompletion(callback);
			} else { // 该回调由handler发出
				postError(300, "sever error");
			}
		} catch (IOException e) {
			e.printStackTrace();
			// The exception is rethrown so that run() reports it as error 200 and notifies
			// RequestManager itself.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			postError(400, "error unkown");
		} finally {
			CloseUtils.closeQuietly(out);

			if (conn != null) {
				try {
					// Closing the input stream releases the connection. For error responses
					// getInputStream throws, which is caught here so that disconnect still runs.
					conn.getInputStream().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				conn.disconnect();
			}
		}
		// This line is reached only when no IOException escaped this call. It passes this hop's
		// URL, not the request's original one.
		RequestManager.getInstance().onRequestFinished(reqUrl);
	}

	/**
	 * Entry point for the executing thread; it always starts from the request's own URL.
	 */
	@Override
	public void run() {
		try {
			sendRequest(request.getUrl());
		} catch (IOException e) {
			e.printStackTrace();
			// request错误
			postError(200, "an IOException occurs while requesting");
			RequestManager.getInstance().onRequestFinished(request.getUrl());
		}
	}
}
