package com.jallanex.bean.mqtt;

import java.io.Serializable;

/**
 * The "data" part of a push payload: type of the event, the id it points to, and the text shown.
 */
public class MqttBean implements Serializable {

	private String type;
	private String to;
	private String content;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
