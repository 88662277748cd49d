/*
 * Holds one tonnage record as a serializable bean with plain getters and setters: its id, tonnage
 * name, owning product class id, flags, display order, remark and version.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * 手机获取PhoneCommProductTonnage实体
 */
public class PhoneCommProductTonnage implements Serializable {
	public static final String primaryKey = "tonId";
	private static final long serialVersionUID = 1L;
	
	private int tonId;//'编号',

	private String tonName;//'吨位',

	/**
	 * Holds the id of a product class record, which links a tonnage to one class. An unset
	 * instance also reads 0 here.
	 */
	private int proclassId;//'所属等级',

	private boolean isUse;//'是否启用',

	private boolean isDefault;//'是否默认',
	
	private int showOrder;//'排序',

	private String remark;//'备注',

	private int versionId;//'版本号',

	public int getTonId() {
		return tonId;
	}

	public void setTonId(int tonId) {
		this.tonId = tonId;
	}

	public String getTonName() {
		return tonName;
	}

	public void setTonName(String tonName) {
		this.tonName = tonName;
	}

	public int getProclassId() {
		return proclassId;
	}

	public void setProclassId(int proclassId) {
		this.proclassId = proclassId;
	}

	public boolean isUse() {
		return isUse;
	}

	public void setUse(boolean isUse) {
		this.isUse = isUse;
	}

	/**
	 * isDefault and setDefault make JavaBeans introspection see a property named default, not
	 * isDefault.
	 */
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
