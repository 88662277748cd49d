package com.dorsara.system.model;

import java.io.Serializable;

/**
 * 移动端系统版本实体
 * 
 * @className : com.dorsara.system.model.PhoneCommMobieSystemVersion
 * @description : 移动端系统版本实体
 */
public class PhoneCommMobieSystemVersion implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Must match the field name seqId.
	 */
	public static final String primaryKey = "seqId"; 

	/** ID. */
	private int seqId;

	/** 平台类型. */
	private String platform;

	/** 版本名称. */
	private String versionName;
	
	/** 版本描述. */
	private String updateDesc;

	/** 下载地址. */
	private String downLoadAddress;
	
	/**
	 * 获取ID
	 * 
	 * @return
	 */
	public int getSeqId() {
		return seqId;
	}

	/**
	 * 设置ID
	 * 
	 * @param seqId
	 */
	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}

	/**
	 * 获取平台类型
	 * 
	 * @return
	 */
	public String getPlatform() {
		return platform;
	}

	/**
	 * 设置平台类型
	 * 
	 * @param platform
	 */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/**
	 * 获取版本描述
	 * 
	 * @return
	 */
	public String getUpdateDesc() {
		return updateDesc;
	}
	
	/**
	 * 设置版本描述
	 * 
	 * @param updateDesc
	 */
	public void setUpdateDesc(String updateDesc) {
		this.updateDesc = updateDesc;
	}
	
	/**
	 * 获取版本名称
	 * 
	 * @return
	 */
	public String getVersionName() {
		return versionName;
	}
	
	/**
	 * 设置版本名称
	 * 
	 * @param versionName
	 */
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	
	/**
	 * 获取下载地址
	 * 
	 * @return
	 */
	public String getDownLoadAddress() {
		return downLoadAddress;
	}

	/**
	 * 设置下载地址
	 * 
	 * @param downLoadAddress
	 */
	public void setDownLoadAddress(String downLoadAddress) {
		this.downLoadAddress = downLoadAddress;
	}
}
