package com.dorsara.system.model;

import java.io.Serializable;

public class PhoneCommArea implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Must match the field name areaId.
	 */
	public static final String primaryKey = "areaId"; 

	/** 地区ID. */
	private int areaId;

	/** 地区名称. */
	private String areaName;
	
	/** 父地区ID. */
	private int parentAreaId;

	/** 地区路径. */
	private String nodePath;
	
	/** 节点全名. */
	private String nodeFullName;

	/** 是否为子节点. */
	private boolean isLeaf;
	
	/** 地区级别.*/
	private int levelId;
	
	/** 显示顺序. */
	private int showOrder;
	
	/** 是否为乡镇. */
	private boolean isPrecinct;
	
	/** 版本号. */
	private int versionId;
	
	/** 缓存时间. */
	private String cacheDate;
	
	/** 属性. */
	private PhoneCommArea attributes;

	/**
	 * 获取地区ID
	 * 
	 * @return
	 */
	public int getAreaId() {
		return areaId;
	}

	/**
	 * 设置地区ID
	 * 
	 * @param areaId
	 */
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	/**
	 * 获取地区名称
	 * 
	 * @return
	 */
	public String getAreaName() {
		return areaName;
	}

	/**
	 * 设置地区名称
	 * 
	 * @param areaName
	 */
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * 获取父地区ID
	 * 
	 * @return
	 */
	public int getParentAreaId() {
		return parentAreaId;
	}

	/**
	 * 设置父地区ID
	 * 
	 * @param parentAreaId
	 */
	public void setParentAreaId(int parentAreaId) {
		this.parentAreaId = parentAreaId;
	}

	/**
	 * 获取地区路径
	 * 
	 * @return
	 */
	public String getNodePath() {
		return nodePath;
	}

	/**
	 * 设置地区路径
	 * 
	 * @param nodePath
	 */
	public void setNodePath(String nodePath) {
		this.nodePath = nodePath;
	}

	/**
	 * 获取节点全名
	 * 
	 * @return
	 */
	public String getNodeFullName() {
		return nodeFullName;
	}

	/**
	 * 设置节点全名
	 * 
	 * @param nodeFullName
	 */
	public void setNodeFullName(String nodeFullName) {
		this.nodeFullName = nodeFullName;
	}


	/**
	 * 子节点标识符
	 * 
	 * @return isLeaf
	 */
	public boolean isLeaf() {
		return isLeaf;
	}

	/**
	 * 设置子节点标识符
	 * 
	 * @param isLeaf
	 */
	public void setLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}

	/**
	 * 获取地区级别
	 * 
	 * @return levelId
	 */
	public int getLevelId() {
		return levelId;
	}

	/**
	 * 设置地区级别
	 * 
	 * @param levelId
	 */
	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}
	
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
	 * 获取是否为乡镇
	 * 
	 * @return isPrecinct
	 */
	public boolean isPrecinct() {
		return isPrecinct;
	}

	/**
	 * 设置是否为乡镇
	 * 
	 * @param isPrecinct
	 */
	public void setPrecinct(boolean isPrecinct) {
		this.isPrecinct = isPrecinct;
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
	 * 获取缓存时间
	 * 
	 * @return cacheDate
	 */
	public String getCacheDate() {
		return cacheDate;
	}

	/**
	 * 设置缓存时间
	 * 
	 * @param cacheDate
	 */
	public void setCacheDate(String cacheDate) {
		this.cacheDate = cacheDate;
	}
	
	/**
	 * 
	 * @return attributes
	 */
	public PhoneCommArea getAttributes() {
		return attributes;
	}

	/**
	 * 
	 * @param attributes
	 */
	public void setAttributes(PhoneCommArea attributes) {
		this.attributes = attributes;
	}

}
