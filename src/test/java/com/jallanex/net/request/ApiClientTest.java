/*
 * Starts a JDK HttpServer on a free loopback port for each test and points ApiClient.request at
 * it. A user id and token are saved beforehand so the request carries them. The server decodes
 * each posted form into lastForm and picks a reply envelope by the oper value. One test checks the
 * form and each reply code in turn, then stops the server to force a transport failure.
 */
package com.jallanex.net.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jallanex.bean.UtilsBean;
import com.jallanex.db.dao.UserDao;
import com.jallanex.utils.PreferenceUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;

/**
 * ApiClient.request against a local server: the form it posts and the reply envelope
 * ("1" data, "-1" message, other code, transport failure).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	private HttpServer server;
	private String url;
	private String lastForm;
	private Context context;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
			// The whole body is URL-decoded at once, so lastForm can be compared to a plain string
			// in envelopeCodes.
			lastForm = URLDecoder.decode(buf.toString("UTF-8"), "UTF-8");
			String reply;
			// getversion gets code 1 with version data, withdraw gets code -1 with a message, and
			// any other oper gets code 0.
			if (lastForm.contains("oper=getversion")) {
				reply = "{\"code\":\"1\",\"message\":\"\",\"data\":{\"version\":\"12\",\"url\":\"http://x/a.apk\"}}";
			} else if (lastForm.contains("oper=withdraw")) {
				reply = "{\"code\":\"-1\",\"message\":\"余额不足\",\"data\":\"\"}";
			} else {
				reply = "{\"code\":\"0\",\"message\":\"x\",\"data\":\"\"}";
			}
			byte[] out = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php?";

		context = RuntimeEnvironment.getApplication();
		PreferenceUtils.putBoolean(context, "Userid_First_JBS", true);
		PreferenceUtils.putString(context, "Userid_JBS", "7");
		// The saved token tok7 is what appears as token= at the end of the posted form.
		new UserDao(context).saveUser("7", "tok7");
		// inFlight is static, so it is reset before each test.
		ApiClient.inFlight = 0;
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void envelopeCodes() throws Exception {
		String[] result = call(url, "getversion");
		assertEquals("ok 12 http://x/a.apk", result[0]);
		assertEquals("oper=getversion&body={\"id\":\"3\"}&page=&token=tok7", lastForm);

		assertEquals("error 余额不足", call(url, "withdraw")[0]);
		// Code 0 yields the client's own fixed text rather than the server's message x.
		assertEquals("error 当前暂无可有网络,请您稍后再试", call(url, "other")[0]);

		server.stop(0);
		// With the server stopped the connection fails, and onError gets the transport-failure
		// text.
		assertEquals("error 网络异常,请求网络失败", call(url, "getversion")[0]);
	}

	private String[] call(String url, String oper) throws InterruptedException {
		final String[] result = new String[1];
		ApiClient.request(context, url, oper, Collections.singletonMap("id", "3"), null, UtilsBean.class, this,
				new ResponseCallback<UtilsBean>() {
					@Override
					public void onSuccess(UtilsBean bean) {
						result[0] = "ok " + bean.getVersion() + " " + bean.getUrl();
					}

					@Override
					public void onError(String errorMsg) {
						result[0] = "error " + errorMsg;
					}
				});
		// Polls for up to about five seconds (500 rounds of 10 ms), idling the main looper each
		// round so the callback can be delivered. On timeout result[0] stays null and the caller's
		// assertion fails.
		for (int i = 0; i < 500 && result[0] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result;
	}
}
