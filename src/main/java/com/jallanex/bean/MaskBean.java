/*
 * Serializable holder for one image in three sizes, s, m and l, each a URL with a matching size
 * string, plus a boolean flag isL. The six-argument constructor never sets isL, so it stays false
 * until setL is called.
 */
package com.jallanex.bean;

import java.io.Serializable;

public class MaskBean implements Serializable {

    private String url_s;
    private String url_s_size;
    private String url_m;
    private String url_l;
    /**
     * Its accessors are isL and setL, the names bean tools derive for a boolean field.
     */
    private boolean isL;
    private String url_m_size;
    private String url_l_size;

    public String getUrl_s() {
        return url_s;
    }

    public void setUrl_s(String url_s) {
        this.url_s = url_s;
    }

    public String getUrl_s_size() {
        return url_s_size;
    }

    public void setUrl_s_size(String url_s_size) {
        this.url_s_size = url_s_size;
    }

    public String getUrl_m() {
        return url_m;
    }

    public void setUrl_m(String url_m) {
        this.url_m = url_m;
    }

    public String getUrl_l() {
        return url_l;
    }

    public void setUrl_l(String url_l) {
        this.url_l = url_l;
    }

    public boolean isL() {
        return isL;
    }

    public void setL(boolean l) {
        isL = l;
    }

    public String getUrl_m_size() {
        return url_m_size;
    }

    public void setUrl_m_size(String url_m_size) {
        this.url_m_size = url_m_size;
    }

    public String getUrl_l_size() {
        return url_l_size;
    }

    public void setUrl_l_size(String url_l_size) {
        this.url_l_size = url_l_size;
    }

    /**
     * The argument order differs from the field order: all three URLs come before all three sizes.
     */
    public MaskBean(String url_s, String url_m, String url_l, String url_s_size, String url_m_size, String url_l_size) {
        this.url_s = url_s;
        this.url_m = url_m;
        this.url_l = url_l;
        this.url_s_size = url_s_size;
        this.url_m_size = url_m_size;
        this.url_l_size = url_l_size;

    }

    public MaskBean() {

    }
}
