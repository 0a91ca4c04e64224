/*
 * Base media object holding a media URL and further string fields, with getters, setters and a
 * Parcel constructor that reads four strings in a fixed order. b() reports whether a URL is set,
 * and toString shows the URL and two of the other fields.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.text.TextUtils;

public abstract class a implements UMediaObject {

    public String a_3 = null;

    protected String b = "";
    protected String c_3 = "";
    protected String d_3 = "";

    protected String e_2 = "";
    protected String f_2 = "";
    protected String g_3 = "";
    protected int h = 0;

    @Override
    public String a() {
        return b;
    }

    public void a(String mediaUrl) {
        this.b = mediaUrl;
    }

    @Override
    public boolean b() {
        // True only for a non-null, non-empty URL, so the default "" gives false.
        return !TextUtils.isEmpty(b);
    }

    public String c() {
        return c_3;
    }

    public void b(String qzoneTitle) {
        this.c_3 = qzoneTitle;
    }

    public String d() {
        return d_3;
    }

    public void c(String qzoneThumb) {
        this.d_3 = qzoneThumb;
    }

    public void d(String info) {
        this.e_2 = info;
    }

    public String e() {
        return e_2;
    }

    public a() {

    }

    /**
     * Reads b, c_3, d_3 and e_2 in that order, so whatever writes the Parcel must use the same
     * order; a null Parcel keeps the empty-string defaults.
     */
    protected a(Parcel input) {
        if (input != null) {
            b = input.readString();
            c_3 = input.readString();
            d_3 = input.readString();
            e_2 = input.readString();
        }
    }

    public a(String mediaUrl) {
        this.b = mediaUrl;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BaseMediaObject [media_url=");
        builder.append(b);
        builder.append(", qzone_title=");
        builder.append(c_3);
        builder.append(", qzone_thumb=");
        builder.append(d_3);
        builder.append("]");
        return builder.toString();
    }
}
