/*
 * Describes an order's or product's content: a memo with its type, an optional media block, an
 * appointment block and a list of picture thumbnails. MediaInfo, and within it CoverInfo and
 * MediaUrlInfo, are non-static inner classes. Each nested object therefore needs its enclosing
 * instance to be created, for example info.new MediaInfo(), and is serialized along with it. All
 * values are strings or nested beans with no checks, so any part may be null.
 */
package com.jallanex.bean.orders;

import com.jallanex.bean.user.ImageThumbBean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsInfoBean implements Serializable {

    private String memo_type;

    private String memo;

    /**
     * Stays null when no media is set, so readers must check it before reaching into its variants.
     */
    private MediaInfo media;

    /**
     * Null unless set. Its memo is separate from the memo field of this bean.
     */
    private OrderDetailsDeliveryInfoBean appoint;

    public OrderDetailsDeliveryInfoBean getAppoint() {
        return appoint;
    }

    public void setAppoint(OrderDetailsDeliveryInfoBean appoint) {
        this.appoint = appoint;
    }

    /**
     * The getter returns the stored list itself, which may be null.
     */
    private List<ImageThumbBean> pic;

    public List<ImageThumbBean> getPic() {
        return pic;
    }

    public void setPic(List<ImageThumbBean> pic) {
        this.pic = pic;
    }

    public String getMemo_type() {
        return memo_type;
    }

    public void setMemo_type(String memo_type) {
        this.memo_type = memo_type;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public void setMedia(MediaInfo media) {
        this.media = media;
    }

    public class MediaInfo implements Serializable {

        /**
         * Six variant slots. Each one is null or set on its own, and none falls back to another,
         * so a caller looking for a playable entry has to check each slot in turn. The plain url
         * field is separate from all six.
         */
        private MediaUrlInfo D1080P;
        private MediaUrlInfo D144P;
        private MediaUrlInfo D288P;
        private MediaUrlInfo D360P;
        private MediaUrlInfo D480P;
        private MediaUrlInfo D720P;

        /**
         * Holds three plain strings, s, l and m, with no checks.
         */
        private CoverInfo cover;

        private String url;

        public MediaUrlInfo getD144P() {
            return D144P;
        }

        public void setD144P(MediaUrlInfo d144p) {
            D144P = d144p;
        }

        public MediaUrlInfo getD288P() {
            return D288P;
        }

        public void setD288P(MediaUrlInfo d288p) {
            D288P = d288p;
        }

        public MediaUrlInfo getD360P() {
            return D360P;
        }

        public void setD360P(MediaUrlInfo d360p) {
            D360P = d360p;
        }

        public MediaUrlInfo getD480P() {
            return D480P;
        }

        public void setD480P(MediaUrlInfo d480p) {
            D480P = d480p;
        }

        public MediaUrlInfo getD720P() {
            return D720P;
        }

        public void setD720P(MediaUrlInfo d720p) {
            D720P = d720p;
        }

        public MediaUrlInfo getD1080P() {
            return D1080P;
        }

        public void setD1080P(MediaUrlInfo d1080p) {
            D1080P = d1080p;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public CoverInfo getCover() {
            return cover;
        }

        public void setCover(CoverInfo cover) {
            this.cover = cover;
        }

        public class CoverInfo implements Serializable {

            private String s;

            private String l;

            private String m;

            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }

            public String getL() {
                return l;
            }

            public void setL(String l) {
                this.l = l;
            }

            public String getM() {
                return m;
            }

            public void setM(String m) {
                this.m = m;
            }
        }

        /**
         * Each variant pairs a url with a filesize kept as text. The filesize is not parsed here.
         */
        public class MediaUrlInfo implements Serializable {

            private String filesize;

            private String url;

            public String getFilesize() {
                return filesize;
            }

            public void setFilesize(String filesize) {
                this.filesize = filesize;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }


        }
    }


    /**
     * Stored under appoint. Its time and address are raw strings whose format is not checked.
     */
    public class OrderDetailsDeliveryInfoBean implements Serializable {

        private String appoint_time;//	预约时间

        private String appoint_address;//预约地址

        private String memo;

        public String getAppoint_time() {
            return appoint_time;
        }

        public void setAppoint_time(String appoint_time) {
            this.appoint_time = appoint_time;
        }

        public String getAppoint_address() {
            return appoint_address;
        }

        public void setAppoint_address(String appoint_address) {
            this.appoint_address = appoint_address;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }


}
