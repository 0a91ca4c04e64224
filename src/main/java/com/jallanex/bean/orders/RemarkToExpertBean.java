package com.jallanex.bean.orders;

import java.io.Serializable;

/**
 * The collector's evaluation of the expert: remark_result "1" very satisfied, "2" satisfied, "3" dissatisfied.
 */
public class RemarkToExpertBean implements Serializable {

	private String remark_result;
	private String memo;

	public String getRemark_result() {
		return remark_result;
	}

	public void setRemark_result(String remark_result) {
		this.remark_result = remark_result;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
