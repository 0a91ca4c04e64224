/*
 * Wraps a single ImageThumbBean under the key img; img stays null when the reply omits it.
 */
package com.jallanex.bean.my;

import com.jallanex.bean.user.ImageThumbBean;

import java.io.Serializable;

/**
 * One photo on the expert page.
 */
public class ExpertDetailsPhotoBean implements Serializable {

	private ImageThumbBean img;

	public ImageThumbBean getImg() {
		return img;
	}

	public void setImg(ImageThumbBean img) {
		this.img = img;
	}
}
