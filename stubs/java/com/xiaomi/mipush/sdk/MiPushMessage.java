/*
 * Stand-in for the Xiaomi push SDK (not served by any registry): the message a Xiaomi push delivers
 * to the app; its content is the JSON payload the server sent.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
	private String content;
	private String topic;
	private String alias;
	private boolean notified;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTopic() {
		return topic;
	}

	public String getAlias() {
		return alias;
	}

	public boolean isNotified() {
		return notified;
	}

	public void setNotified(boolean notified) {
		this.notified = notified;
	}

	@Override
	public String toString() {
		return "content=" + content + ", topic=" + topic + ", alias=" + alias + ", notified=" + notified;
	}
}
