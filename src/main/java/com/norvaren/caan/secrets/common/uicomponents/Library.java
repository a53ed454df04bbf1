/*
 * A Serializable pair of a user name and that user's Video list, so both can travel together in a
 * Bundle; only the list has a getter.
 */
package com.norvaren.caan.secrets.common.uicomponents;

import java.io.Serializable;
import java.util.List;

/**
 * A user's name and the videos fetched for that user.
 */
public class Library implements Serializable {

	private static final long serialVersionUID = 1L;
	private String user;
	private List<Video> videos;

	public Library(String user, List<Video> videos) {
		this.user = user;
		this.videos = videos;
	}

	public List<Video> getVideos() {
		return videos;
	}
}
