/*
 * Pairs the owner's info with the day groups of posts. Both are returned as stored, and the list
 * is the same object the setter received.
 */
package com.jallanex.bean.product;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a user's treasury (oper getphotoprod).
 */
public class MyTreasuryBean implements Serializable {

	private TreasuryUserBean userinfo;
	private List<TreasuryBean> prod;

	public TreasuryUserBean getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(TreasuryUserBean userinfo) {
		this.userinfo = userinfo;
	}

	public List<TreasuryBean> getProd() {
		return prod;
	}

	public void setProd(List<TreasuryBean> prod) {
		this.prod = prod;
	}
}
