/*
 * A serializable record for one reply. It holds numeric ids that link the reply to an assessment
 * and to an optional parent reply, plus text content, a creation date string and display fields.
 * Each accessor directly reads or writes its field. The int ids read as 0 when unset, and the
 * Strings read as null.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * 描述 ：族群点评附表
 */
public class PhoneUsedAssessReply implements Serializable {

	/**
	 * The explicit UID keeps stored replies readable after recompiles. Changing it breaks
	 * deserialization of earlier copies.
	 */
	private static final long serialVersionUID = 8034386153128358738L;

	public int getReplyId() {
		return replyId;
	}

	public void setReplyId(int replyId) {
		this.replyId = replyId;
	}

	public int getReplyTypeId() {
		return replyTypeId;
	}

	public void setReplyTypeId(int replyTypeId) {
		this.replyTypeId = replyTypeId;
	}

	/**
	 * parentReplyId is a primitive int, so a reply with no parent set reads as 0, never null. Code
	 * that builds reply trees from it must treat 0 as a real value.
	 */
	public int getParentReplyId() {
		return parentReplyId;
	}

	public void setParentReplyId(int parentReplyId) {
		this.parentReplyId = parentReplyId;
	}

	public int getAssessId() {
		return assessId;
	}

	public void setAssessId(int assessId) {
		this.assessId = assessId;
	}

	public String getReplyTitle() {
		return replyTitle;
	}

	public void setReplyTitle(String replyTitle) {
		this.replyTitle = replyTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * createDate is a free-form String, and no format is parsed or enforced here.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getVipId() {
		return vipId;
	}

	public void setVipId(int vipId) {
		this.vipId = vipId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}

	/**
	 * replyName and name are two unrelated String fields. Setting one never fills in the other.
	 */
	public String getReplyName() {
		return replyName;
	}

	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private int replyId;
	private int replyTypeId;
	private int parentReplyId;
	private int assessId;
	private String replyTitle;
	private String content;
	private String createDate;
	private int vipId;
	private String uuid;
	private String headPicUrl;
	private String replyName;
	private String name;
}
