/*
 * Bundles the profile, the service list and the balance as set, without copies or checks. Unset
 * parts read null.
 */
package com.jallanex.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * The "Me" tab data: profile, services, and wallet balance in cents.
 */
public class MypersonBean implements Serializable {

	private MyPersonInfoBean userinfo;
	private List<MyPersonServiceBean> service;
	/**
	 * The balance is cents as text: "1250" parsed and divided by 100 shows as 12.50.
	 */
	private String money;

	public MyPersonInfoBean getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(MyPersonInfoBean userinfo) {
		this.userinfo = userinfo;
	}

	public List<MyPersonServiceBean> getService() {
		return service;
	}

	public void setService(List<MyPersonServiceBean> service) {
		this.service = service;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
