package com.jallanex.bean.utils;

/**
 * One row of the social action popup; callers relabel it through mTitle.
 */
public class ActionItem {

	public CharSequence mTitle;

	public ActionItem(CharSequence title) {
		this.mTitle = title;
	}
}
