/*
 * Serializable bean that carries only the image URL of one home-page advertisement, with a getter
 * and setter.
 */
package com.example.jereh.model;

import java.io.Serializable;

/**
 * Home page advertising image.
 */
public class AdImageEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
