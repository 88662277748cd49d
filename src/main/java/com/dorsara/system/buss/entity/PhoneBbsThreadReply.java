package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * Reply to a forum thread.
 */
public class PhoneBbsThreadReply implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer replyId;
	private Integer parentReplyId;
	private int threadId;
	private String content;
	private int vipId;
	private String name;
	private String replyName;
	private String headPicUrl;
	private String createDate;

	public Integer getReplyId() {
		return replyId;
	}

	public void setReplyId(Integer replyId) {
		this.replyId = replyId;
	}

	public Integer getParentReplyId() {
		return parentReplyId;
	}

	public void setParentReplyId(Integer parentReplyId) {
		this.parentReplyId = parentReplyId;
	}

	public int getThreadId() {
		return threadId;
	}

	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getVipId() {
		return vipId;
	}

	public void setVipId(int vipId) {
		this.vipId = vipId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReplyName() {
		return replyName;
	}

	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
