/*
 * Holds one search hit as three strings with plain getters and setters. Nothing is checked, and
 * unset fields read null. Because there is no serialVersionUID, stored copies are tied to this
 * exact field list.
 */
package com.jallanex.bean.product;

import java.io.Serializable;

/**
 * One row of a feed search result.
 */
public class DiscoverMomentsSerachBean implements Serializable {

	private String prod_id;
	private String prod_name;
	private String prod_thumb;

	public String getProd_id() {
		return prod_id;
	}

	public void setProd_id(String prod_id) {
		this.prod_id = prod_id;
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
}
