/*
 * Request that posts a share log. The URL is built from a fixed prefix, the key returned by
 * i.a(context) and Config.EntityKey. The constructor stores the key and content type. a() then
 * turns the fields set through the setters into form parameters, so those setters must run before
 * a() is called.
 */
package com.umeng.socialize.a;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.Config;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.net.base.SocializeRequest;
import com.umeng.socialize.utils.i;

/**
 * 组装请求，其中实际工作者的逻辑交给父类处理
 */
public class a extends SocializeRequest {

	public a(Context context, String key, String contentType) {
		super(context, "", b.class, k,
				RequestMethod.POST);
		e_2 = context;
		this.l = key;
		this.o = contentType;
		a(1);
	}

	@Override
	protected String b() {
		StringBuilder posturl = new StringBuilder();
		posturl.append(j).append(i.a(e_2))
				.append("/")
				.append(Config.EntityKey).append("/");
		return posturl.toString();
	}

	private String l;
	private String m;
	private String n;
	private String o;
	private UMediaObject p;

	public void a(String key) {
		this.l = key;
	}

	public void b(String v) {
		this.m = v;
	}
	
	public void c(String type) {
		this.n = type;
	}
	
	public void d(String contentType) {
		this.o = contentType;
	}

	public void a(UMediaObject mediaObject) {
		this.p = mediaObject;
	}

	private static final String j = "/share/multi_add/";
	private static final int k = 9;

	@Override
	public void a() {
		super.a();

		String wb = "";
		// sns is a JSON object with one entry keyed by l; with l "k1" and m null it becomes
		// {"k1":""}, and a null m is never written as "null".
		String formate = "{\"%s\":\"%s\"}";
		if (m == null) {
			wb = String.format(formate, new Object[] { l, "" });
		} else {
			wb = String.format(formate, new Object[] { l, m });
		}

		String ak = i.a(e_2);
		b("sns", wb);
		b("ak", ak);
		b("type", n);
		b("ct", o);
		b(p);
		
		
		// The adapter SDK name and version are sent as an extra parameter only when a name is
		// configured.
		if (!TextUtils.isEmpty(Config.getAdapterSDK())) {
			b(Config.getAdapterSDK(), Config.getAdapterSDKVersion());
		}

	}

}
