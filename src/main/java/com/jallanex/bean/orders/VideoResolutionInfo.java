package com.jallanex.bean.orders;

import java.io.Serializable;

/**
 * One playable resolution of a feed video: its display name and URL.
 */
public class VideoResolutionInfo implements Serializable {

	private String resolution;
	private String url;

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
