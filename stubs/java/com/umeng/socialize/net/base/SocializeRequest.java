/*
 * Stand-in for the Umeng social share SDK: a form request to the share server. The subclass gives
 * the path (b()) and fills the form fields in a(); the client (net.base.a) sends it to the base URL
 * plus that path and reads the reply into the given response class.
 */
package com.umeng.socialize.net.base;

import android.content.Context;

import com.umeng.socialize.media.UMediaObject;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class SocializeRequest {

	public enum RequestMethod {
		POST
	}

	protected Context e_2;
	final String baseUrl;
	final Class<? extends b> responseClass;
	final int opId;
	final RequestMethod method;
	int flag;
	final Map<String, String> params = new LinkedHashMap<>();

	public SocializeRequest(Context context, String baseUrl, Class<? extends b> responseClass, int opId,
			RequestMethod method) {
		this.e_2 = context;
		this.baseUrl = baseUrl;
		this.responseClass = responseClass;
		this.opId = opId;
		this.method = method;
	}

	public void a(int flag) {
		this.flag = flag;
	}

	/** The path under the base URL. */
	protected abstract String b();

	/** Starts the form afresh; subclasses add their fields after calling this. */
	public void a() {
		params.clear();
	}

	/** A form field; a null value is left out. */
	public void b(String name, String value) {
		if (value != null) {
			params.put(name, value);
		}
	}

	/** Media given by URL goes in the form as "pic"; other media is not sent. */
	public void b(UMediaObject media) {
		if (media != null && media.b()) {
			b("pic", media.a());
		}
	}
}
