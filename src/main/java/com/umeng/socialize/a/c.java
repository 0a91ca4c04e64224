/*
 * Static helpers that each send a share log synchronously through one shared executor. a() tags
 * the request "normal" and b() tags it "shake". Success is logged only when a response comes back
 * and its b() returns true.
 */
package com.umeng.socialize.a;

import android.content.Context;

import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.utils.f;

public class c {

    /**
     * Shared by both helpers for the life of the class.
     */
    private static com.umeng.socialize.net.base.a a = new com.umeng.socialize.net.base.a();

    public static void a(Context context, String key, String contentType,
            UMediaObject mediaObject) {
        a request = new a(context, key, contentType);
        request.c("normal");
        request.a(mediaObject);
        b resp = (b) a.a(request);
        if (resp != null && resp.b()) {
            f.c("send log succeed");
        } else {
            f.c("fail to send log");
        }
    }

    public static void b(Context context, String key, String contentType,
            UMediaObject mediaObject) {
        a request = new a(context, key, contentType);
        request.c("shake");
        request.a(mediaObject);
        b resp = (b) a.a(request);
        if (resp != null && resp.b()) {
            f.c("send log succeed");
        } else {
            f.c("fail to send log");
        }
    }

}
