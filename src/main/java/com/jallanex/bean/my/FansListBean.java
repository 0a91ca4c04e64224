/*
 * Holds one page of followers parsed from the reply. The list sits under the key follow, and each
 * entry carries only display strings: name, signature and thumbnail path.
 */
package com.jallanex.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the expert's followers (oper getfollowlist).
 */
public class FansListBean implements Serializable {

	/**
	 * null, not empty, when follow is missing from the reply.
	 */
	private List<FansBean> follow;

	public List<FansBean> getFollow() {
		return follow;
	}

	public void setFollow(List<FansBean> follow) {
		this.follow = follow;
	}

	/** One follower; user_thumb is an image path. */
	public static class FansBean implements Serializable {

		private String user_name;
		private String signature;
		private String user_thumb;

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getSignature() {
			return signature;
		}

		public void setSignature(String signature) {
			this.signature = signature;
		}

		public String getUser_thumb() {
			return user_thumb;
		}

		public void setUser_thumb(String user_thumb) {
			this.user_thumb = user_thumb;
		}
	}
}
