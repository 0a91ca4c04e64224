/*
 * Serializable reply for an expert's detail page. It holds the remark count, the expert's profile
 * in ExpertDetailsInfoBean, whether the current user follows the expert, and a list of photos.
 * Every field is a plain value set by its setter, with no defaults.
 */
package com.jallanex.bean.my;

import java.io.Serializable;
import java.util.List;

public class ExpertDetailsBean implements Serializable {

    private String remarkcnt;//点评数量
    private ExpertDetailsInfoBean info;
    private String is_follow;//判断是否关注过当前专家 0-没有 1-有
    private List<ExpertDetailsPhotoBean> pic;

    public String getRemarkcnt() {
        return remarkcnt;
    }

    public void setRemarkcnt(String remarkcnt) {
        this.remarkcnt = remarkcnt;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public ExpertDetailsInfoBean getInfo() {
        return info;
    }

    public void setInfo(ExpertDetailsInfoBean info) {
        this.info = info;
    }

    public List<ExpertDetailsPhotoBean> getPic() {
        return pic;
    }

    public void setPic(List<ExpertDetailsPhotoBean> pic) {
        this.pic = pic;
    }
}
