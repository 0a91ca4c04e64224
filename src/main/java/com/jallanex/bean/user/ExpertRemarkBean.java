/*
 * Stores one remark, with its memo nested in RemarkMemo. All server values stay strings, so
 * create_time and remark_score are parsed or compared by the caller. isGone is the only non-string
 * field, and it starts false.
 */
package com.jallanex.bean.user;

import java.io.Serializable;

/**
 * One remark a collector left for the expert on a finished order. remark_score is "1" very
 * satisfied, "2" satisfied, anything else dissatisfied; create_time is in unix seconds.
 */
public class ExpertRemarkBean implements Serializable {

	private String order_id;
	private String user_thumb;
	private String user_name;
	private String create_time;
	/**
	 * Because any value other than "1" and "2" counts as dissatisfied, "3", "0", "" and null all
	 * land there.
	 */
	private String remark_score;
	private RemarkMemo remark_memo;
	/**
	 * The field is named isGone, but the accessors are isGone and setGone, so bean-based tools see
	 * a property named gone.
	 */
	private boolean isGone;

	public static class RemarkMemo implements Serializable {
		private String memo;

		public String getMemo() {
			return memo;
		}

		public void setMemo(String memo) {
			this.memo = memo;
		}
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getUser_thumb() {
		return user_thumb;
	}

	public void setUser_thumb(String user_thumb) {
		this.user_thumb = user_thumb;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getRemark_score() {
		return remark_score;
	}

	public void setRemark_score(String remark_score) {
		this.remark_score = remark_score;
	}

	public RemarkMemo getRemark_memo() {
		return remark_memo;
	}

	public void setRemark_memo(RemarkMemo remark_memo) {
		this.remark_memo = remark_memo;
	}

	public boolean isGone() {
		return isGone;
	}

	public void setGone(boolean gone) {
		isGone = gone;
	}
}
