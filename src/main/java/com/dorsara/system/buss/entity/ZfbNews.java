/*
 * Serializable bean for one news item: id, title, content, a title picture URL and its thumbnail
 * URL, a view count and a creation date, each with a plain getter and setter.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * Industry news item.
 */
public class ZfbNews implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * newId is a boxed Integer, unlike the int viewCount, so it stays null until an id is set.
	 */
	private Integer newId;
	private String title;
	private String newContent;
	private String titlePicUrl;
	/**
	 * The thumbnail URL is kept separately, and this class does not derive it from titlePicUrl.
	 */
	private String titlePicUrlThumbnail;
	private int viewCount;
	/**
	 * createDate is held as text, with no parsing here.
	 */
	private String createDate;

	public Integer getNewId() {
		return newId;
	}

	public void setNewId(Integer newId) {
		this.newId = newId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNewContent() {
		return newContent;
	}

	public void setNewContent(String newContent) {
		this.newContent = newContent;
	}

	public String getTitlePicUrl() {
		return titlePicUrl;
	}

	public void setTitlePicUrl(String titlePicUrl) {
		this.titlePicUrl = titlePicUrl;
	}

	public String getTitlePicUrlThumbnail() {
		return titlePicUrlThumbnail;
	}

	public void setTitlePicUrlThumbnail(String titlePicUrlThumbnail) {
		this.titlePicUrlThumbnail = titlePicUrlThumbnail;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
