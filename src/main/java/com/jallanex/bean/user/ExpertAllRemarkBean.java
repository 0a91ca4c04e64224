package com.jallanex.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the remarks the expert received.
 */
public class ExpertAllRemarkBean implements Serializable {

	private List<ExpertRemarkBean> remark;

	public List<ExpertRemarkBean> getRemark() {
		return remark;
	}

	public void setRemark(List<ExpertRemarkBean> remark) {
		this.remark = remark;
	}
}
