/*
 * Describes one outlet in full: its identity and numbering, owning merchant and superior, brand,
 * contact details, day and week begin and end values, service radius and projects, address and
 * coordinates, status, audit and update state, attachments, and creation and modification fields.
 * It is a Serializable mutable bean, so instances can be written with Java object serialization,
 * and every accessor only stores or returns its field. Fields are declared in several places
 * across the class, which Java permits, so a getter may appear before the field it returns.
 */
package com.example.jereh.model;

import com.dorsara.system.model.PhoneCommAttachmentDetail;

import java.io.Serializable;
import java.util.List;

public class PhoneEsNetwork implements Serializable {
	
	/**
	 * The UID is fixed at 1L. After fields are added or removed, streams serialized earlier still
	 * read, with absent fields taking defaults; if a field's type changes, those streams fail to
	 * read.
	 */
	private static final long serialVersionUID = 1L;

	private int networkId;
	private String fax; 
	/**
	 * agentId and parentAgentId are strings here, while PhoneBrandEntity holds the same-named ids
	 * as int, so moving values between the two needs a parse or String.valueOf.
	 */
	private String agentId; 
	private int networkStatusId; 
	private String networkName;
	private String fullName;
	private String parentAgentId; 
	private int deptId; 
	private String linkman; 
	private String linkmanPhone;
	/**
	 * The day values are free strings and the week range is two ints; no setter checks that begin
	 * precedes end or that a value lies in any range.
	 */
	private String dayBegin; 
	private String dayEnd; 
	private int weekBegin; 
	private int weekEnd; 
	private String networkNo;
	private String disagreeResult;
	private String headUrl;
	/**
	 * The service radius is a string, so any unit handling or numeric parsing happens in the code
	 * that reads it.
	 */
	private String servRadius;
	private String servicePorjectId;
	private String servicePorjectName;
	private String agentName;
	private String parentAgentName;
	/**
	 * Reads 0 when never set; the class itself gives no meaning to any value.
	 */
	private int optType;	//操作类型
	private String address;
	/**
	 * Coordinates default to 0.0, so an instance built without them reports the point 0,0.
	 */
	private double longitude;
	private double latitude;
	private String brandName;
	/**
	 * networkStatusName is text kept beside networkStatusId; setting one leaves the other
	 * unchanged.
	 */
	private String networkStatusName;
	private String servProShow;
	/**
	 * fullAddress is separate from address, provinceName and cityName, and is not assembled from
	 * them here.
	 */
	private String fullAddress;//完整地址
	private String provinceName;
	private String cityName;
	private String updateStatusName;
	private String code;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getUpdateStatusName() {
		return updateStatusName;
	}
	public void setUpdateStatusName(String updateStatusName) {
		this.updateStatusName = updateStatusName;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public int getOptType() {
		return optType;
	}
	public void setOptType(int optType) {
		this.optType = optType;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public String getServProShow() {
		return servProShow;
	}
	public void setServProShow(String servProShow) {
		this.servProShow = servProShow;
	}
	/**
	 * Declared among the accessors; like every int field, it reads 0 until set.
	 */
	private int auditStatus;
	public int getAuditStatus() {
		return auditStatus;
	}
	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}
	public String getServicePorjectName() {
		return servicePorjectName;
	}
	public void setServicePorjectName(String servicePorjectName) {
		this.servicePorjectName = servicePorjectName;
	}
	public String getServicePorjectId() {
		return servicePorjectId;
	}
	public void setServicePorjectId(String servicePorjectId) {
		this.servicePorjectId = servicePorjectId;
	}
	public String getFullAddress() {
		return fullAddress;
	}
	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}
	public String getServRadius() {
		return servRadius;
	}
	public void setServRadius(String servRadius) {
		this.servRadius = servRadius;
	}
	public List<PhoneCommAttachmentDetail> getAttachList() {
		return attachList;
	}
	public void setAttachList(List<PhoneCommAttachmentDetail> attachList) {
		this.attachList = attachList;
	}
	/**
	 * This field is not transient, so for serialization to succeed the list assigned here and each
	 * of its elements must be Serializable at run time; otherwise writing throws
	 * NotSerializableException. The setter keeps the given reference.
	 */
	private List<PhoneCommAttachmentDetail> attachList;
	public String getAgentName() {
		return agentName;
	}
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getNetworkStatusName() {
		return networkStatusName;
	}
	public void setNetworkStatusName(String networkStatusName) {
		this.networkStatusName = networkStatusName;
	}
	public String getParentAgentName() {
		return parentAgentName;
	}
	public void setParentAgentName(String parentAgentName) {
		this.parentAgentName = parentAgentName;
	}
	/**
	 * Static, so it is called on the class and returns the fixed UID 1L.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public int getNetworkId() {
		return networkId;
	}
	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}
	public int getWeekEnd() {
		return weekEnd;
	}
	public void setWeekEnd(int weekEnd) {
		this.weekEnd = weekEnd;
	}
	public String getDisagreeResult() {
		return disagreeResult;
	}
	public void setDisagreeResult(String disagreeResult) {
		this.disagreeResult = disagreeResult;
	}
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * brandId is declared between accessor groups; its getter and setter appear further down.
	 */
	private int brandId;
	public int getLastModifyUserId() {
		return lastModifyUserId;
	}
	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public int getDeptId() {
		return deptId;
	}
	public void setDeptId(int deptId) {
		this.deptId = deptId;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public String getNetworkName() {
		return networkName;
	}
	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}
	public String getDayEnd() {
		return dayEnd;
	}
	public void setDayEnd(String dayEnd) {
		this.dayEnd = dayEnd;
	}
	public String getDayBegin() {
		return dayBegin;
	}
	public void setDayBegin(String dayBegin) {
		this.dayBegin = dayBegin;
	}
	public int getNetworkStatusId() {
		return networkStatusId;
	}
	public void setNetworkStatusId(int networkStatusId) {
		this.networkStatusId = networkStatusId;
	}
	public String getLinkman() {
		return linkman;
	}
	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}
	public String getLinkmanPhone() {
		return linkmanPhone;
	}
	public void setLinkmanPhone(String linkmanPhone) {
		this.linkmanPhone = linkmanPhone;
	}
	public int getWeekBegin() {
		return weekBegin;
	}
	public void setWeekBegin(int weekBegin) {
		this.weekBegin = weekBegin;
	}
	/**
	 * acctId is an int here, while PhoneEsNetworkAcct holds acctId as a long, so copying from the
	 * account into this field needs a narrowing cast.
	 */
	private int acctId;
	private String saleObjectId;
	public String getSaleObjectId() {
		return saleObjectId;
	}
	public void setSaleObjectId(String saleObjectId) {
		this.saleObjectId = saleObjectId;
	}
	public int getAcctId() {
		return acctId;
	}
	public void setAcctId(int acctId) {
		this.acctId = acctId;
	}
	public int getNetworkTypeId() {
		return networkTypeId;
	}
	public void setNetworkTypeId(int networkTypeId) {
		this.networkTypeId = networkTypeId;
	}
	public int getCompanyId() {
		return companyId;
	}
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getAgentId() {
		return agentId;
	}
	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}
	public int getCreateUserId() {
		return createUserId;
	}
	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}
	public int getNetworkLogoUrl() {
		return networkLogoUrl;
	}
	public void setNetworkLogoUrl(int networkLogoUrl) {
		this.networkLogoUrl = networkLogoUrl;
	}
	public String getLastModifyDate() {
		return lastModifyDate;
	}
	public void setLastModifyDate(String lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
	public int getBrandId() {
		return brandId;
	}
	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getNetworkArea() {
		return networkArea;
	}
	public void setNetworkArea(String networkArea) {
		this.networkArea = networkArea;
	}
	public int getVersionId() {
		return versionId;
	}
	public void setVersionId(int versionId) {
		this.versionId = versionId;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public String getNetworkNo() {
		return networkNo;
	}
	public void setNetworkNo(String networkNo) {
		this.networkNo = networkNo;
	}
	public String getParentAgentId() {
		return parentAgentId;
	}
	public void setParentAgentId(String parentAgentId) {
		this.parentAgentId = parentAgentId;
	}
	/**
	 * These fields back accessors defined above; moving this block to the top would not change
	 * behavior, since Java resolves fields declared anywhere in the class.
	 */
	private int networkTypeId;
	private int companyId;
	private int createUserId;
	private int networkLogoUrl;
	private String lastModifyDate;
	private int lastModifyUserId;
	private String createDate;
	private String networkArea;
	private int versionId;
	private String remark;
}
