package com.jallanex.bean.utils;

/**
 * One choice in the discover filter popup. type: 1 category, 2 verified, 3 video, 4 followed.
 * index is the category's place (-1 for "all"); key is the value sent to the server.
 */
public class TypePopupWindowBean {

	private String title;
	private boolean check;
	private int type;
	private int index;
	private String key;

	public TypePopupWindowBean(String title, boolean check, int type, int index, String key) {
		this.title = title;
		this.check = check;
		this.type = type;
		this.index = index;
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public int getType() {
		return type;
	}

	public String getKey() {
		return key;
	}
}
