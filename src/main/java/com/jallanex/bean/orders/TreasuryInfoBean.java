/*
 * Stores one product's detail fields as sixteen strings with plain getters and setters, converting
 * nothing: times, counts and scores stay text until a caller parses them. Unset fields read null.
 * With no serialVersionUID, any change to the field list changes the default one, and older
 * serialized copies no longer load.
 */
package com.jallanex.bean.orders;

import java.io.Serializable;

/**
 * Product info inside a product detail reply; times are unix seconds.
 */
public class TreasuryInfoBean implements Serializable {

	private String prod_id;
	private String user_id;
	/**
	 * This holds unix seconds as text. To build a Java date, parse it to a long and multiply by
	 * 1000; for example "1500000000" becomes 1500000000000 milliseconds.
	 */
	private String create_time;
	private String hot_level;
	private String display_cnt;
	private String prod_thumb;
	private String is_from;
	private String memo_type;
	/**
	 * The position is kept as an opaque string, and this class neither splits nor checks it.
	 */
	private String cur_pos;
	private String is_top;
	/**
	 * The three _cnt vote counts are separate strings, so a total needs each one parsed. For
	 * example, "3", "1" and "0" give 4, and a null or empty count makes Integer.parseInt throw.
	 */
	private String genuine_cnt;
	private String fake_cnt;
	private String doubt_cnt;
	private String valuation;
	/**
	 * Score and star are kept apart, both as text, and nothing here keeps the two consistent.
	 */
	private String remark_score;
	private String remark_star;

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

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getHot_level() {
		return hot_level;
	}

	public void setHot_level(String hot_level) {
		this.hot_level = hot_level;
	}

	public String getDisplay_cnt() {
		return display_cnt;
	}

	public void setDisplay_cnt(String display_cnt) {
		this.display_cnt = display_cnt;
	}

	public String getProd_thumb() {
		return prod_thumb;
	}

	public void setProd_thumb(String prod_thumb) {
		this.prod_thumb = prod_thumb;
	}

	public String getIs_from() {
		return is_from;
	}

	public void setIs_from(String is_from) {
		this.is_from = is_from;
	}

	public String getMemo_type() {
		return memo_type;
	}

	public void setMemo_type(String memo_type) {
		this.memo_type = memo_type;
	}

	public String getCur_pos() {
		return cur_pos;
	}

	public void setCur_pos(String cur_pos) {
		this.cur_pos = cur_pos;
	}

	public String getIs_top() {
		return is_top;
	}

	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}

	public String getGenuine_cnt() {
		return genuine_cnt;
	}

	public void setGenuine_cnt(String genuine_cnt) {
		this.genuine_cnt = genuine_cnt;
	}

	public String getFake_cnt() {
		return fake_cnt;
	}

	public void setFake_cnt(String fake_cnt) {
		this.fake_cnt = fake_cnt;
	}

	public String getDoubt_cnt() {
		return doubt_cnt;
	}

	public void setDoubt_cnt(String doubt_cnt) {
		this.doubt_cnt = doubt_cnt;
	}

	public String getValuation() {
		return valuation;
	}

	public void setValuation(String valuation) {
		this.valuation = valuation;
	}

	public String getRemark_score() {
		return remark_score;
	}

	public void setRemark_score(String remark_score) {
		this.remark_score = remark_score;
	}

	public String getRemark_star() {
		return remark_star;
	}

	public void setRemark_star(String remark_star) {
		this.remark_star = remark_star;
	}
}
