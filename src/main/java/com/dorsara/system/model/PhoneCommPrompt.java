/*
 * Holds one reminder message for a user: its number, the business name and number it refers to,
 * content, a key id and key number, remark, whether it was already prompted and read, a sequence
 * id and the user id. It does not implement Serializable, so it cannot be written with Java object
 * serialization.
 */
package com.dorsara.system.model;

/**
 * 手机获取PhoneCommPrompt实体
 */
public class PhoneCommPrompt {
	public static final String primaryKey = "promptId";
	private int promptId; //'提醒',
	
	private String promptNo; //'编号',

	private String bussinessName; //'业务名称',

	private String bussinessNo; //'业务编号',

	private String content; //'内容',

	/**
	 * keyId and keyNo are set separately; nothing here ties the number to the id.
	 */
	private int keyId; //'关键字',

	private String keyNo; //'关键字编号',

	private String remark; //'说明',

	private boolean isPrompted;  //'已经提醒',

	private boolean isRead; //'已读',

	private int seqId; //'序号',

	private int userId; //'用户',

	public int getPromptId() {
		return promptId;
	}

	public void setPromptId(int promptId) {
		this.promptId = promptId;
	}

	public String getPromptNo() {
		return promptNo;
	}

	public void setPromptNo(String promptNo) {
		this.promptNo = promptNo;
	}

	public String getBussinessName() {
		return bussinessName;
	}

	public void setBussinessName(String bussinessName) {
		this.bussinessName = bussinessName;
	}

	public String getBussinessNo() {
		return bussinessNo;
	}

	public void setBussinessNo(String bussinessNo) {
		this.bussinessNo = bussinessNo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getKeyId() {
		return keyId;
	}

	public void setKeyId(int keyId) {
		this.keyId = keyId;
	}

	public String getKeyNo() {
		return keyNo;
	}

	public void setKeyNo(String keyNo) {
		this.keyNo = keyNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The accessors are getIsPrompted and setIsPrompted, so JavaBeans introspection sees a
	 * property named isPrompted, unlike the isX style of the other models. isRead follows the same
	 * pattern.
	 */
	public boolean getIsPrompted() {
		return isPrompted;
	}

	public void setIsPrompted(boolean isPrompted) {
		this.isPrompted = isPrompted;
	}

	public boolean getIsRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}

	public int getSeqId() {
		return seqId;
	}

	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
