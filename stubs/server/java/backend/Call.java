// Stand-in for the app's backend at api.appservice.example: one request to /index.php.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {

	/** A file part of a multipart upload. */
	public static final class Upload {
		public final String name;
		public final String filename;
		public final String contentType;
		public final byte[] bytes;

		Upload(String name, String filename, String contentType, byte[] bytes) {
			this.name = name;
			this.filename = filename;
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	/** Thrown by {@link #user()} when the token has no session; the server answers code "2". */
	public static final class NoSession extends RuntimeException {
		NoSession() {
			super(null, null, false, false);
		}
	}

	public final String method;
	public final boolean https;
	public final State state;
	/** Query and form fields together: oper, body, token, page, uuid, device, gettoken, devicetoken. */
	public final Map<String, String> params;
	/** The "body" field parsed; empty when absent or not JSON. */
	public final JSONObject body;
	/** File parts by field name ("files", "files[0]", ...). */
	public final Map<String, Upload> files;

	Call(String method, boolean https, State state, Map<String, String> params, Map<String, Upload> files) {
		this.method = method;
		this.https = https;
		this.state = state;
		this.params = params;
		this.files = files == null ? new LinkedHashMap<String, Upload>() : files;
		JSONObject b = null;
		String text = params.get("body");
		if (text != null && !text.isEmpty()) {
			try {
				Object parsed = JSON.parse(text);
				if (parsed instanceof JSONObject) {
					b = (JSONObject) parsed;
				}
			} catch (RuntimeException e) {
				b = null;
			}
		}
		body = b == null ? new JSONObject() : b;
	}

	public String param(String name) {
		String v = params.get(name);
		return v == null ? "" : v;
	}

	/** A body field as a string, "" when absent. */
	public String body(String name) {
		String v = body.getString(name);
		return v == null ? "" : v;
	}

	/** A body text as it is stored: the app sends each line break as "chr(13)", which becomes "\n" again. */
	public String text(String name) {
		return body(name).replace("chr(13)", "\n");
	}

	/** Page number from the "page" field, 1 when empty or not a number. */
	public int page() {
		try {
			int p = Integer.parseInt(param("page").trim());
			return p < 1 ? 1 : p;
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/** The user of the token, or {@link NoSession} (reply code "2"). */
	public JSONObject user() {
		JSONObject u = state.userOfToken(param("token"));
		if (u == null) {
			throw new NoSession();
		}
		return u;
	}

	public long now() {
		return state.now();
	}
}
