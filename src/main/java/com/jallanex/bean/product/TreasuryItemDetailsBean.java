/*
 * Stores one listed post as eight strings with plain getters and setters, with nothing parsed or
 * checked. Unset fields read null.
 */
package com.jallanex.bean.product;

import java.io.Serializable;

/**
 * One post in a user's treasury list; dt is the day label the rows are grouped under.
 */
public class TreasuryItemDetailsBean implements Serializable {

	private String prod_id;
	private String user_id;
	private String prod_name;
	private String prod_thumb;
	/**
	 * memo_type is a string here, as in the other beans, so any case test on it must use string
	 * comparison.
	 */
	private String memo_type;
	private String is_from;
	/**
	 * is_verify and is_from are string flags that must be tested as text, since a null from a
	 * missing key matches no value.
	 */
	private String is_verify;
	private String dt;

	public String getProd_id() {
		return prod_id;
	}

	public void setProd_id(String prod_id) {
		this.prod_id = prod_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getProd_name() {
		return prod_name;
	}

	public void setProd_name(String prod_name) {
		this.prod_name = prod_name;
	}

	public String getProd_thumb() {
		return prod_thumb;
	}

	public void setProd_thumb(String prod_thumb) {
		this.prod_thumb = prod_thumb;
	}

	public String getMemo_type() {
		return memo_type;
	}

	public void setMemo_type(String memo_type) {
		this.memo_type = memo_type;
	}

	public String getIs_from() {
		return is_from;
	}

	public void setIs_from(String is_from) {
		this.is_from = is_from;
	}

	public String getIs_verify() {
		return is_verify;
	}

	public void setIs_verify(String is_verify) {
		this.is_verify = is_verify;
	}

	public String getDt() {
		return dt;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}
}
