package com.jallanex.bean.orders;

import java.io.Serializable;

/**
 * A picture path with its position in the picked list.
 */
public class SaveIndexBean implements Serializable {

	private int index;
	private String img;

	public SaveIndexBean() {
	}

	public SaveIndexBean(int index, String img) {
		this.index = index;
		this.img = img;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
