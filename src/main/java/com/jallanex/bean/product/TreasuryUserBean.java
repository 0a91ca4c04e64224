/*
 * Holds a list owner's nickname, signature and avatar. The avatar is a nested ImageThumbBean
 * rather than a path, so readers pick a size from it and must handle it being null until set.
 */
package com.jallanex.bean.product;

import java.io.Serializable;

import com.jallanex.bean.user.ImageThumbBean;

/**
 * Owner of a treasury list.
 */
public class TreasuryUserBean implements Serializable {

	private String nickname;
	private String signature;
	private ImageThumbBean user_thumb;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public ImageThumbBean getUser_thumb() {
		return user_thumb;
	}

	public void setUser_thumb(ImageThumbBean user_thumb) {
		this.user_thumb = user_thumb;
	}
}
