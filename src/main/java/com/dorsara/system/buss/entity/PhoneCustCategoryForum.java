/*
 * A mutable holder for two Strings and one int, each with a plain getter/setter pair and no
 * validation. Unlike the other holders here, it does not implement Serializable, so Java
 * serialization of an instance, or of an object that holds one, throws NotSerializableException.
 */
package com.dorsara.system.buss.entity;

/**
 * 描述 ：论坛分类
 */
public class PhoneCustCategoryForum {

	/**
	 * 展示名称
	 */
	private String showName;
	/**
	 * 展示图标
	 */
	private String showIcon;
	/**
	 * 分类ID
	 */
	private int typeId;

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getShowIcon() {
		return showIcon;
	}

	public void setShowIcon(String showIcon) {
		this.showIcon = showIcon;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

}
