package com.jallanex.bean.product;

import java.io.Serializable;

/**
 * Unread comment/like messages of the viewer: count and the thumb of the latest sender.
 */
public class DiscoverMomentNewMessage implements Serializable {

	private String cnt;
	private String user_thumb;

	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public String getUser_thumb() {
		return user_thumb;
	}

	public void setUser_thumb(String user_thumb) {
		this.user_thumb = user_thumb;
	}
}
