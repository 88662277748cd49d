package com.dorsara.system.model;

/**
 * Not Serializable; primaryKey names keyId, which is a String here, not the int foreignKey.
 */
public class PhoneCommRoleSystem {
	/** 实体主键  **/
	public static final String primaryKey = "keyId";
	/**
	 * Has only the trailing note for its accessors; it defaults to 0 when unset.
	 */
	private int foreignKey;  // get,set
	/** '主键',*/
	private String keyId;  // public String getKeyId() public void setKeyId(String keyId) 
	/** '附用系统',*/
	private int systemId;  // public int getSystemId() public void setSystemId(int systemId) 
	/** '角色',*/
	private int roleId;  // public int getRoleId() public void setRoleId(int roleId) 
	/** '版本号',*/
	private String versionName;  // public String getVersionName() public void setVersionName(String versionName) 
	/** '下载地址',*/
	private String downloadAddress;  // public String getDownloadAddress() public void setDownloadAddress(String downloadAddress) 
	/** '版本描述',*/
	private String versionDesc;  // public String getVersionDesc() public void setVersionDesc(String versionDesc) 
	/** '文件大小',*/
	private int fileSize;  // public int getFileSize() public void setFileSize(int fileSize) 
	/** '创建日期',*/
	private String createDate;  // public String getCreateDate() public void setCreateDate(String createDate) 
	/** '是否增量升级',*/
	private int incremantalUpgrade;  // public int getIncremantalUpgrade() public void setIncremantalUpgrade(int incremantalUpgrade) 
	/** '文件相对路径',*/
	private String systemPath;  // public String getSystemPath() public void setSystemPath(String systemPath) 
	
	public int getForeignKey() {
		return foreignKey;
	}
	public void setForeignKey(int foreignKey) {
		this.foreignKey = foreignKey;
	}
	/** getKeyId **/
	public String getKeyId() {
		return this.keyId;
	}
	/** setKeyId **/
	public void setKeyId(String inValue) {
		this.keyId = inValue;
	}
	/** getSystemId **/
	public int getSystemId() {
		return this.systemId;
	}
	/** setSystemId **/
	public void setSystemId(int inValue) {
		this.systemId = inValue;
	}
	/** getRoleId **/
	public int getRoleId() {
		return this.roleId;
	}
	/** setRoleId **/
	public void setRoleId(int inValue) {
		this.roleId = inValue;
	}
	/** getVersionName **/
	public String getVersionName() {
		return this.versionName;
	}
	/** setVersionName **/
	public void setVersionName(String inValue) {
		this.versionName = inValue;
	}
	/** getDownloadAddress **/
	public String getDownloadAddress() {
		return this.downloadAddress;
	}
	/** setDownloadAddress **/
	public void setDownloadAddress(String inValue) {
		this.downloadAddress = inValue;
	}
	/** getVersionDesc **/
	public String getVersionDesc() {
		return this.versionDesc;
	}
	/** setVersionDesc **/
	public void setVersionDesc(String inValue) {
		this.versionDesc = inValue;
	}
	/** getFileSize **/
	public int getFileSize() {
		return this.fileSize;
	}
	/** setFileSize **/
	public void setFileSize(int inValue) {
		this.fileSize = inValue;
	}
	/** getCreateDate **/
	public String getCreateDate() {
		return this.createDate;
	}
	/** setCreateDate **/
	public void setCreateDate(String inValue) {
		this.createDate = inValue;
	}
	/** getIncremantalUpgrade **/
	public int getIncremantalUpgrade() {
		return this.incremantalUpgrade;
	}
	/** setIncremantalUpgrade **/
	public void setIncremantalUpgrade(int inValue) {
		this.incremantalUpgrade = inValue;
	}
	/** getSystemPath **/
	public String getSystemPath() {
		return this.systemPath;
	}
	/** setSystemPath **/
	public void setSystemPath(String inValue) {
		this.systemPath = inValue;
	}
	
	
}
