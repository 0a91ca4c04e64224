/*
 * Groups one feed page: the list of posts plus page size, resolution names, emoji limit and unread
 * counts, each stored and returned unchanged. Unset parts read null.
 */
package com.jallanex.bean.product;

import java.io.Serializable;
import java.util.List;

import com.jallanex.bean.orders.TreasuryDetilasBean;

/**
 * One page of the discover feed (oper getfeed) with the video resolution names, the emoji limit and the unread messages.
 */
public class DiscoverMomentsBean implements Serializable {

	/**
	 * The getter returns this list itself rather than a copy, so a caller that appends a later
	 * page to it changes this bean too.
	 */
	private List<TreasuryDetilasBean> feed;
	/**
	 * The page size is text, so a caller comparing it with the feed's size must parse it first.
	 */
	private String pagesize;
	private VideoStandardBean video_standard;
	private String emoji_limit;
	private DiscoverMomentNewMessage unread;

	public List<TreasuryDetilasBean> getFeed() {
		return feed;
	}

	public void setFeed(List<TreasuryDetilasBean> feed) {
		this.feed = feed;
	}

	public String getPagesize() {
		return pagesize;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public VideoStandardBean getVideo_standard() {
		return video_standard;
	}

	public void setVideo_standard(VideoStandardBean video_standard) {
		this.video_standard = video_standard;
	}

	public String getEmoji_limit() {
		return emoji_limit;
	}

	public void setEmoji_limit(String emoji_limit) {
		this.emoji_limit = emoji_limit;
	}

	public DiscoverMomentNewMessage getUnread() {
		return unread;
	}

	public void setUnread(DiscoverMomentNewMessage unread) {
		this.unread = unread;
	}
}
