package com.dorsara.system.model;

import java.io.Serializable;

/**
 * Marks the guide pages as viewed; kept in the local database.
 */
public class CommGuideViewInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String primaryKey = "id";

	private String id;
	private boolean viewed;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isViewed() {
		return viewed;
	}

	public void setViewed(boolean viewed) {
		this.viewed = viewed;
	}
}
