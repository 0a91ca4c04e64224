/*
 * Holds the detail data for one product: product info, user info, the content block, the
 * verifyresult list, remarks with their count, likes, a video standard and sharing data. It reuses
 * the order beans OrderDetailsInfoBean, OrderRemarkBean, OrderVerifyResultBean and
 * OrderUserInfoBean, so code that handles remarks and content blocks works on both orders and this
 * bean. Flags such as is_fav, is_remark, is_from and is_self_remark are raw strings that are not
 * interpreted here.
 */
package com.jallanex.bean.orders;

import java.io.Serializable;
import java.util.List;

import com.jallanex.bean.product.MomentsLikeBean;
import com.jallanex.bean.product.VideoStandardBean;

public class TreasuryDetilasBean implements Serializable {

    private String share_title;

    private RemarkToExpertBean remark_to_expert;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    private String is_self_remark;//是否是点评自己的

    private String is_from;

    private String is_fav;//	是否收藏

    private TreasuryInfoBean prodinfo;//	产品信息

    private OrderUserInfoBean userinfo ;//	用户信息

    /**
     * Uses the same type as an order's detail, so media, appointment and pictures are read in the
     * same way.
     */
    private OrderDetailsInfoBean proddetail;//	产品详情

    private List<OrderVerifyResultBean> verifyresult;//	审核记录

    /**
     * Elements compare by remark_id, so contains or remove on this list match by id rather than by
     * object.
     */
    private List<OrderRemarkBean> remark;//	点评列表

    private String share_url;

    /**
     * Not tied to the size of remark. The two are set independently.
     */
    private String remark_cnt;	//点评总数

    private String is_remark;

    private List<MomentsLikeBean> like;

    /**
     * Stored apart from the like list. Nothing here keeps the two consistent.
     */
    private String self_like_id;

    private VideoStandardBean video_standard;

    public RemarkToExpertBean getRemark_to_expert() {
        return remark_to_expert;
    }

    public void setRemark_to_expert(RemarkToExpertBean remark_to_expert) {
        this.remark_to_expert = remark_to_expert;
    }

    public String getIs_self_remark() {
        return is_self_remark;
    }

    public void setIs_self_remark(String is_self_remark) {
        this.is_self_remark = is_self_remark;
    }

    public String getIs_from() {
        return is_from;
    }

    public void setIs_from(String is_from) {
        this.is_from = is_from;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public TreasuryInfoBean getProdinfo() {
        return prodinfo;
    }

    public void setProdinfo(TreasuryInfoBean prodinfo) {
        this.prodinfo = prodinfo;
    }

    public OrderUserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(OrderUserInfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public OrderDetailsInfoBean getProddetail() {
        return proddetail;
    }

    public void setProddetail(OrderDetailsInfoBean proddetail) {
        this.proddetail = proddetail;
    }

    public List<OrderVerifyResultBean> getVerifyresult() {
        return verifyresult;
    }

    public void setVerifyresult(List<OrderVerifyResultBean> verifyresult) {
        this.verifyresult = verifyresult;
    }

    public List<OrderRemarkBean> getRemark() {
        return remark;
    }

    public void setRemark(List<OrderRemarkBean> remark) {
        this.remark = remark;
    }

    public String getRemark_cnt() {
        return remark_cnt;
    }

    public void setRemark_cnt(String remark_cnt) {
        this.remark_cnt = remark_cnt;
    }

    public String getIs_remark() {
        return is_remark;
    }

    public void setIs_remark(String is_remark) {
        this.is_remark = is_remark;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<MomentsLikeBean> getLike() {
        return like;
    }

    public void setLike(List<MomentsLikeBean> like) {
        this.like = like;
    }

    public String getSelf_like_id() {
        return self_like_id;
    }

    public void setSelf_like_id(String self_like_id) {
        this.self_like_id = self_like_id;
    }

    public VideoStandardBean getVideo_standard() {
        return video_standard;
    }

    public void setVideo_standard(VideoStandardBean video_standard) {
        this.video_standard = video_standard;
    }
}
