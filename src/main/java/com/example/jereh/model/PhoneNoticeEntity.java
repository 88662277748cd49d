/*
 * Serializable bean for one notice: its numeric id, title, summary, full content and creation
 * date, with the date held as a string rather than a date type.
 */
package com.example.jereh.model;

import java.io.Serializable;

/**
 * Notice shown on the home page and in the notice list.
 */
public class PhoneNoticeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An int id, so a notice whose id was never set carries 0.
	 */
	private int noticeId;
	private String title;
	private String summary;
	private String content;
	private String createDate;

	public int getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(int noticeId) {
		this.noticeId = noticeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
