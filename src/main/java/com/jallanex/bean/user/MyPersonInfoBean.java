/*
 * Holds the profile block as strings plus a nested ImageThumbBean avatar. Counts and the order
 * flag are never converted here, and fields read null when unset.
 */
package com.jallanex.bean.user;

import java.io.Serializable;

/**
 * Profile part of the "Me" tab. Counts are strings; is_order "1" means online (taking orders).
 */
public class MyPersonInfoBean implements Serializable {

	private ImageThumbBean user_thumb;
	private String user_name;
	private String industry_name;
	private String user_title;
	/**
	 * The counts arrive as text, so a sum needs parsing: "12" and "3" give 15 only after
	 * Integer.parseInt, while concatenating the strings would give "123".
	 */
	private String fans_cnt;
	private String order_fin_cnt;
	private String remark_good_cnt;
	/**
	 * Compare with "1".equals(is_order) rather than is_order.equals("1"), since the field is null
	 * when the reply omits it.
	 */
	private String is_order;

	public ImageThumbBean getUser_thumb() {
		return user_thumb;
	}

	public void setUser_thumb(ImageThumbBean user_thumb) {
		this.user_thumb = user_thumb;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getIndustry_name() {
		return industry_name;
	}

	public void setIndustry_name(String industry_name) {
		this.industry_name = industry_name;
	}

	public String getUser_title() {
		return user_title;
	}

	public void setUser_title(String user_title) {
		this.user_title = user_title;
	}

	public String getFans_cnt() {
		return fans_cnt;
	}

	public void setFans_cnt(String fans_cnt) {
		this.fans_cnt = fans_cnt;
	}

	public String getOrder_fin_cnt() {
		return order_fin_cnt;
	}

	public void setOrder_fin_cnt(String order_fin_cnt) {
		this.order_fin_cnt = order_fin_cnt;
	}

	public String getRemark_good_cnt() {
		return remark_good_cnt;
	}

	public void setRemark_good_cnt(String remark_good_cnt) {
		this.remark_good_cnt = remark_good_cnt;
	}

	public String getIs_order() {
		return is_order;
	}

	public void setIs_order(String is_order) {
		this.is_order = is_order;
	}
}
