/*
 * Holds one page of notices as the JSON library fills it, with field names matching the reply's
 * keys. Every value stays a string, so a reader must convert msg_status and create_time before
 * comparing or formatting them. Being Serializable, a page or a single notice can be written with
 * Java serialization.
 */
package com.jallanex.bean.mqtt;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the expert's notices (oper getnoticelist).
 */
public class MessageListBean implements Serializable {

	/**
	 * null, not an empty list, when the reply has no notice key, so readers must check before
	 * iterating.
	 */
	private List<MessageListItemBean> notice;

	public List<MessageListItemBean> getNotice() {
		return notice;
	}

	public void setNotice(List<MessageListItemBean> notice) {
		this.notice = notice;
	}

	/** One notice. msg_status: 0 unread, 1 read, 2 expired; create_time in unix seconds. */
	public static class MessageListItemBean implements Serializable {

		private String msg_id;
		private String msg_type;
		private String sub_type;
		/**
		 * A string, so compare it with equals, for example "0".equals(status) for unread, and
		 * guard against null.
		 */
		private String msg_status;
		private String obj_id;
		/**
		 * Seconds as text: "60" is one minute after the epoch. Parse the string and multiply by
		 * 1000 before passing it to millisecond-based Java time APIs.
		 */
		private String create_time;
		private String msg_memo;

		public String getMsg_id() {
			return msg_id;
		}

		public void setMsg_id(String msg_id) {
			this.msg_id = msg_id;
		}

		public String getMsg_type() {
			return msg_type;
		}

		public void setMsg_type(String msg_type) {
			this.msg_type = msg_type;
		}

		public String getSub_type() {
			return sub_type;
		}

		public void setSub_type(String sub_type) {
			this.sub_type = sub_type;
		}

		public String getMsg_status() {
			return msg_status;
		}

		public void setMsg_status(String msg_status) {
			this.msg_status = msg_status;
		}

		public String getObj_id() {
			return obj_id;
		}

		public void setObj_id(String obj_id) {
			this.obj_id = obj_id;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getMsg_memo() {
			return msg_memo;
		}

		public void setMsg_memo(String msg_memo) {
			this.msg_memo = msg_memo;
		}
	}
}
