package com.jallanex.bean.product;

import java.io.Serializable;
import java.util.List;

/**
 * The posts of one day in a user's treasury list.
 */
public class TreasuryBean implements Serializable {

	private String dt;
	private List<TreasuryItemDetailsBean> data;

	public String getDt() {
		return dt;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	public List<TreasuryItemDetailsBean> getData() {
		return data;
	}

	public void setData(List<TreasuryItemDetailsBean> data) {
		this.data = data;
	}
}
