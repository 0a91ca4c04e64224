/*
 * Records one like as five strings with plain accessors. Unset fields read null.
 */
package com.jallanex.bean.product;

import java.io.Serializable;

/**
 * One like on a feed post: who liked it and the remark that holds the like.
 */
public class MomentsLikeBean implements Serializable {

	/**
	 * This is the liker's id. It is paired with user_name and user_thumb, which the bean stores as
	 * given without checking that they match.
	 */
	private String from_user_id;
	private String prod_id;
	private String user_name;
	/**
	 * Only the remark's id is held here, not the remark itself.
	 */
	private String remark_id;
	private String user_thumb;

	public String getFrom_user_id() {
		return from_user_id;
	}

	public void setFrom_user_id(String from_user_id) {
		this.from_user_id = from_user_id;
	}

	public String getProd_id() {
		return prod_id;
	}

	public void setProd_id(String prod_id) {
		this.prod_id = prod_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getRemark_id() {
		return remark_id;
	}

	public void setRemark_id(String remark_id) {
		this.remark_id = remark_id;
	}

	public String getUser_thumb() {
		return user_thumb;
	}

	public void setUser_thumb(String user_thumb) {
		this.user_thumb = user_thumb;
	}
}
