/*
 * Stand-in for the Umeng social share SDK: the client that sends a SocializeRequest as a
 * url-encoded form and wraps the HTTP status and body in the request's response class. Returns
 * null when the request cannot be sent (no server, bad URL, I/O error).
 */
package com.umeng.socialize.net.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class a {

	public b a(SocializeRequest request) {
		request.a();
		StringBuilder form = new StringBuilder();
		HttpURLConnection conn = null;
		try {
			for (Map.Entry<String, String> p : request.params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(request.baseUrl + request.b()).openConnection();
			conn.setRequestMethod(request.method.name());
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				try (InputStream is = in) {
					byte[] buf = new byte[4096];
					for (int n; (n = is.read(buf)) != -1; ) {
						body.write(buf, 0, n);
					}
				}
			}
			return request.responseClass.getConstructor(int.class, String.class)
					.newInstance(status, body.toString("UTF-8"));
		} catch (IOException | ReflectiveOperationException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
