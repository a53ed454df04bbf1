/*
 * A Serializable pair of a video's title and URL, set once in the constructor and read through
 * getters, so it can ride in a Bundle inside a Library.
 */
package com.norvaren.caan.secrets.common.uicomponents;

import java.io.Serializable;

/**
 * One video of a user's channel: its title and the URL of its page.
 */
public class Video implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title;
	private String url;

	public Video(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
