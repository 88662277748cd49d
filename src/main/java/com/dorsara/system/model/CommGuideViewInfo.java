package com.dorsara.system.model;

import java.io.Serializable;

/**
 * Marks the guide pages as viewed; kept in the local database.
 */
public class CommGuideViewInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * A primitive boolean, so a record reads false until setViewed(true).
	 */
	private boolean viewed;

	public void setId(String id) {
		this.id = id;
	}

	public void setViewed(boolean viewed) {
		this.viewed = viewed;
	}
}
