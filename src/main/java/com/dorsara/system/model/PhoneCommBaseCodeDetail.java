package com.dorsara.system.model;

import java.io.Serializable;

/**
 * 代码详情实体.
 * 
 * @className : com.dorsara.system.model.PhoneCommBaseCodeDetail
 * @description : 代码详情实体
 */
public class PhoneCommBaseCodeDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The key is the string id, not the numeric codeId.
	 */
	public static final String primaryKey = "id"; 
	
	/** formId. */
	private String id;
	
	/** 代码ID. */
	private int codeId;

	/** 编码类型. */
	private String typeNo;

	/** 编码名称. */
	private String codeName;
	
	/** 显示顺序. */
	private int showOrder;

	/** 是否使用. */
	private boolean isUse;

	/** 所属系统. */
	private boolean isSystem;
	
	/** 是否默认. */
	private boolean isDefault;
	
	/** 描述. */
	private String remark;

	/** 版本号. */
	private int versionId;
	
	/** 本地缓存时间. */
	private String cacheDate;
	
	/** 代码Text. */
	private String text;
	
	/** 代码取值方. */
	private Object value;
	
	/** 代码数值型数值. */
	private double codeValue;
	
	/** 代码字符型数值. */
	private String codeString;
	
	/** 冗余字段1. */
	private Object redundancy1;
	
	
	/**
	 * 获取formId
	 * 
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 设置formId
	 * 
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}
   
	/**
	 * 获取代码ID
	 * 
	 * @return codeId
	 */
	public int getCodeId() {
		return codeId;
	}

	/**
	 * 设置代码ID
	 * 
	 * @param codeId
	 */
	public void setCodeId(int codeId) {
		this.codeId = codeId;
	}
	
	/**
	 * 获取代码编号
	 * 
	 * @return typeNo
	 */
	public String getTypeNo() {
		return typeNo;
	}

	/**
	 * 设置代码编号
	 * 
	 * @param typeNo
	 */
	public void setTypeNo(String typeNo) {
		this.typeNo = typeNo;
	}

	/**
	 * 获取代码名称
	 * 
	 * @return codeName
	 */
	public String getCodeName() {
		return codeName;
	}

	/**
	 * 设置代码名称
	 * 
	 * @param codeName
	 */
	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	/**
	 * 获取显示顺序
	 * 
	 * @return showOrder
	 */
	public int getShowOrder() {
		return showOrder;
	}

	/**
	 * 设置显示顺序
	 * 
	 * @param showOrder
	 */
	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}
	
	/**
	 * 获取是否使用
	 * 
	 * @return isUse
	 */
	public boolean getIsUse() {
		return isUse;
	}

	/**
	 * 设置是否使用
	 * 
	 * @param isUse
	 */
	public void setIsUse(boolean isUse) {
		this.isUse = isUse;
	}

    /**
     * 获取所属系统
     * 
     * @return isSystem
     */
	public boolean getIsSystem() {
		return isSystem;
	}

	/**
	 * 设置所属系统
	 * 
	 * @param isSystem
	 */
	public void setIsSystem(boolean isSystem) {
		this.isSystem = isSystem;
	}

	/**
	 * 获取是否默认
	 * 
	 * @return isDefault
	 */
	public boolean getIsDefault() {
		return isDefault;
	}

	/**
	 * 设置是否默认
	 * 
	 * @param isDefault
	 */
	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	/**
	 * 获取描述
	 * 
	 * @return remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * 设置描述
	 * 
	 * @param remark
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 获取版本号
	 * 
	 * @return versionId
	 */
	public int getVersionId() {
		return versionId;
	}

	/**
	 * 设置版本号
	 * 
	 * @param versionId
	 */
	public void setVersionId(int versionId) {
		this.versionId = versionId;
	}
	
	/**
	 * 获取本地缓存时间
	 * 
	 * @return cacheDate
	 */
	public String getCacheDate() {
		return cacheDate;
	}

	/**
	 * 设置本地缓存时间
	 * 
	 * @param cacheDate
	 */
	public void setCacheDate(String cacheDate) {
		this.cacheDate = cacheDate;
	}

    /**
     * 获取代码Text
     * 
     * @return text
     */
	public String getText() {
		return text;
	}

	/**
	 * 设置代码Text
	 * 
	 * @param text
	 */
	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * 获取代码值
	 * 
	 * @return value
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * 设置代码值
	 * 
	 * @param value
	 */
	public void setValue(Object value) {
		this.value = value;
	}
	
	/**
	 * 获取代码数值型数值
	 * 
	 * @return codeValue
	 */
	public double getCodeValue() {
		return codeValue;
	}

	/**
	 * 设置代码数值型数值
	 * 
	 * @param codeValue
	 */
	public void setCodeValue(double codeValue) {
		this.codeValue = codeValue;
	}
	
	/**
	 * 获取代码字符型数值
	 * 
	 * @return codeString
	 */
	public String getCodeString() {
		return codeString;
	}

	/**
	 * 设置代码字符型数值
	 * 
	 * @param codeString
	 */
	public void setCodeString(String codeString) {
		this.codeString = codeString;
	}

	public Object getRedundancy1() {
		return redundancy1;
	}

	public void setRedundancy1(Object redundancy1) {
		this.redundancy1 = redundancy1;
	}
}
