package com.jallanex.bean.user;

import java.io.Serializable;

/**
 * Image paths in three sizes (s, m, l), relative to AppConfig.IMAGE_HOST, with the file size of
 * each in pic_s, pic_m and pic_l.
 */
public class ImageThumbBean implements Serializable {

    private String s;

    private String m;

    private String l;

    private String t;

    private PicInfo pic_s;

    private PicInfo pic_m;

    private PicInfo pic_l;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public PicInfo getPic_s() {
        return pic_s;
    }

    public void setPic_s(PicInfo pic_s) {
        this.pic_s = pic_s;
    }

    public PicInfo getPic_m() {
        return pic_m;
    }

    public void setPic_m(PicInfo pic_m) {
        this.pic_m = pic_m;
    }

    public PicInfo getPic_l() {
        return pic_l;
    }

    public void setPic_l(PicInfo pic_l) {
        this.pic_l = pic_l;
    }

    /**
     * Size of one image file, as the server sends it (a string).
     */
    public static class PicInfo implements Serializable {

        private String filesize;

        public String getFilesize() {
            return filesize;
        }

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }
    }
}
