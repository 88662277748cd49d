/*
 * Holds one app release record for a phone platform: a sequence id, the platform, the update
 * description, the version name and the download address.
 */
package com.dorsara.system.model;

public class PhoneCommSystemVersion {
	public static final String primaryKey = "seqId";
	private int seqId; // 该字段编号
	
	private String platform; // 手机平台
	
	private String updateDesc; // 升级描述
	
	private String versionName; // 版本号
	
	/**
	 * The field and its accessors spell the name downLoadAddress with a capital L, so binding by
	 * bean property uses the name downLoadAddress.
	 */
	private String downLoadAddress; // 下载地址

	public int getSeqId() {
		return seqId;
	}

	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getUpdateDesc() {
		return updateDesc;
	}

	public void setUpdateDesc(String updateDesc) {
		this.updateDesc = updateDesc;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getDownLoadAddress() {
		return downLoadAddress;
	}

	public void setDownLoadAddress(String downLoadAddress) {
		this.downLoadAddress = downLoadAddress;
	}
}
