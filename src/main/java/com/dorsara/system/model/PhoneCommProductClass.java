/*
 * Holds one product class record as a serializable bean: its id, name, enabled and default flags,
 * display order, remark and version number. Each setter stores its value unchanged.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * 手机获取PhoneCommProductClass实体
 */
public class PhoneCommProductClass implements Serializable {
	/**
	 * Names the identifying field proclassId as text. It is static, so it is not serialized with
	 * the instance.
	 */
	public static final String primaryKey = "proclassId";
	private static final long serialVersionUID = 1L;

	private int proclassId;//'编号',
	
	private String prolassName;//'名称',
	
	private boolean isUse;//'是否启用',
	
	private boolean isDefault;//'是否默认',
	
	private int showOrder;//'排列顺序',
	
	private String remark;//'备注',
	
	private int versionId;//'版本号',

	public int getProclassId() {
		return proclassId;
	}

	public void setProclassId(int proclassId) {
		this.proclassId = proclassId;
	}

	public String getProlassName() {
		return prolassName;
	}

	public void setProlassName(String prolassName) {
		this.prolassName = prolassName;
	}

	/**
	 * The getter is named isUse and the setter setUse, so JavaBeans introspection reports the
	 * property as use; isDefault likewise reports default.
	 */
	public boolean isUse() {
		return isUse;
	}

	public void setUse(boolean isUse) {
		this.isUse = isUse;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public int getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getVersionId() {
		return versionId;
	}

	public void setVersionId(int versionId) {
		this.versionId = versionId;
	}

}
