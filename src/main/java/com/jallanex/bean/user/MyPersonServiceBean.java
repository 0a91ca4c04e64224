/*
 * Stores one service's name, status and two thumbnail paths as strings with plain accessors.
 */
package com.jallanex.bean.user;

import java.io.Serializable;

/**
 * One service of the expert. status "1" means opened; the thumbs are paths under AppConfig.IMAGE_HOST.
 */
public class MyPersonServiceBean implements Serializable {

	private String service_name;
	/**
	 * Status is text, so compare it as a string; a null from an unset field never equals "1".
	 */
	private String status;
	private String service_thumb;
	/**
	 * This path is kept beside service_thumb. This class never picks between the two, so the
	 * caller decides from status.
	 */
	private String service_disable_thumb;

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getService_thumb() {
		return service_thumb;
	}

	public void setService_thumb(String service_thumb) {
		this.service_thumb = service_thumb;
	}

	public String getService_disable_thumb() {
		return service_disable_thumb;
	}

	public void setService_disable_thumb(String service_disable_thumb) {
		this.service_disable_thumb = service_disable_thumb;
	}
}
