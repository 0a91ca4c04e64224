/*
 * Serializable holder for a list of SaveIndexBean, so the whole list can travel as one object. The
 * constructor and setter keep the given reference and do not copy it.
 */
package com.jallanex.bean.utils;

import java.io.Serializable;
import java.util.List;

import com.jallanex.bean.orders.SaveIndexBean;

/**
 * The picked pictures handed to the gallery screen.
 */
public class OrderListBean implements Serializable {

	private List<SaveIndexBean> list;

	public OrderListBean() {
	}

	public OrderListBean(List<SaveIndexBean> list) {
		this.list = list;
	}

	public List<SaveIndexBean> getList() {
		return list;
	}

	public void setList(List<SaveIndexBean> list) {
		this.list = list;
	}
}
