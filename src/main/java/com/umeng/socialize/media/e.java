/*
 * Mutable holder for one share: the text, title and target URL are copied from a ShareContent, and
 * a media item, a sub-object and an action holder can be set through setters.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.ShareContent;

/**
 * 保存分享相关数据类
 */
public class e {
    private String b;
    private String c;
    private g a_3;
    private String d;
    private q f_2;
    private h e;

    /**
     * shareContent must be non-null, because its fields are read directly.
     */
    public e(ShareContent shareContent) {
        this.b = shareContent.mText;
        this.c = shareContent.mTitle;
        this.d = shareContent.mTargetUrl;
        // The media is kept only when it is a g; any other type leaves a_3 null.
        if (shareContent.mMedia != null && shareContent.mMedia instanceof g) {
            this.a_3 = (g) shareContent.mMedia;
        }
    }

    public void a(String title) {
        this.c = title;
    }

    public String f() {
        return c;
    }

    public void b(String text) {
        this.b = text;
    }

    public String g() {
        return b;
    }

    public void b(g media) {
        this.a_3 = media;
    }

    public g h() {
        return a_3;
    }

    public void c(String targetUrl) {
        this.d = targetUrl;
    }

    public String i() {
        return d;
    }

    public void a(q subObject) {
        this.f_2 = subObject;
    }

    public q j() {
        return f_2;
    }

    public void a(h actionHolder) {
        this.e = actionHolder;
    }

    public h k() {
        return e;
    }

}
