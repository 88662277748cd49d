/*
 * Serializable bean for one assessment entry: machine type name, remark, the member's id, name and
 * head picture, location fields, an attachment id, a view count and a creation time. Every field
 * has a plain getter and setter, with no checks or derived values.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * Used machine assessment request.
 */
public class PhoneUsedAssess implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances compatible while the fields stay
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String machineTypeName;
	private String remark;
	/**
	 * vipId, attachmentId and viewCount are primitive ints, so an absent value reads as 0, not
	 * null.
	 */
	private int vipId;
	private String name;
	private String headPicUrl;
	private String linkman;
	private String province;
	private String city;
	/**
	 * The accessors keep the same casing, getDisTinct and setDisTinct, so a rename has to change
	 * the field and both methods together.
	 */
	private String disTinct;
	private int attachmentId;
	private int viewCount;
	/**
	 * createTime is held as a String, so no date parsing or format check happens in this class.
	 */
	private String createTime;

	public String getMachineTypeName() {
		return machineTypeName;
	}

	public void setMachineTypeName(String machineTypeName) {
		this.machineTypeName = machineTypeName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDisTinct() {
		return disTinct;
	}

	public void setDisTinct(String disTinct) {
		this.disTinct = disTinct;
	}

	public int getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(int attachmentId) {
		this.attachmentId = attachmentId;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
