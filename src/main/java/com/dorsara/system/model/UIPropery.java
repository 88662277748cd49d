package com.dorsara.system.model;

import java.io.Serializable;

/**
 * UIPropery 并不是列表或树,也不是列表和树中的一项。
 * 它表示的是一张表中管理的多条数据的属性
 * 
 * <p>
 * 如： key=1;keyValue="你好"; UIPropery
 * {key:1,keyValue:"你好",....}; <br>
 * key=2;keyValue="您好"; UIPropery {key:2,keyValue:"您好"};<br>
 * ...<br>
 * listUIPropery.addAll(UIPropery);<br>
 * </p>
 * 一个表管理多条数据如配置表,可以设置的配置项值进行key、value对应,更新的时候仅传递全部设置好的配置项值即可
 */
public class UIPropery implements Serializable {
	/**
	 * The serialVersionUID is fixed at 1, so serialized lists of these entries survive recompiles
	 * only while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * key is typed Object, so ints, strings or other ids fit. Consumers must know which type a
	 * given table uses and cast accordingly.
	 */
	private Object key;//主键
	private String keyValue;//主键名
	/**
	 * The spare ints default to 0, so 0 cannot be distinguished from "not set".
	 */
	private int redundancy1, redundancy2, redundancy3, redundancy4, redundancy5;//预留字段
	private String redundancyStr1,redundancyStr2,redundancyStr3,redundancyStr4,redundancyStr5;//预留字段
	/**
	 * isChecked defaults to false unless passed to a constructor or set later.
	 */
	private boolean isChecked;//是否选中
	private String foreignKey;//外键
	
	/**
	 * 预留字段
	 * @return 预留字段
	 */
	public int getRedundancy1() {
		// The spare fields carry no fixed meaning in this class. Each table decides what they
		// hold.
		return redundancy1;
	}

	/**
	 * 预留字段
	 * @param redundancy1 预留字段
	 */
	public void setRedundancy1(int redundancy1) {
		this.redundancy1 = redundancy1;
	}

	/**
	 * 预留字段
	 * @return 预留字段
	 */
	public int getRedundancy2() {
		return redundancy2;
	}

	/**
	 * 预留字段
	 * @param redundancy2 预留字段
	 */
	public void setRedundancy2(int redundancy2) {
		this.redundancy2 = redundancy2;
	}

	/**
	 * 预留字段
	 * @return 预留字段
	 */
	public int getRedundancy3() {
		return redundancy3;
	}

	/**
	 * 预留字段
	 * @param redundancy3 预留字段
	 */
	public void setRedundancy3(int redundancy3) {
		this.redundancy3 = redundancy3;
	}

	/**
	 * 预留字段
	 * @return 预留字段
	 */
	public int getRedundancy4() {
		return redundancy4;
	}

	/**
	 * 预留字段
	 * @param redundancy4 预留字段
	 */
	public void setRedundancy4(int redundancy4) {
		this.redundancy4 = redundancy4;
	}

	/**
	 * 预留字段
	 * @return 预留字段
	 */
	public int getRedundancy5() {
		return redundancy5;
	}

	/**
	 * 预留字段
	 * @param redundancy5 预留字段
	 */
	public void setRedundancy5(int redundancy5) {
		this.redundancy5 = redundancy5;
	}

	/**
	 * 预留字段
	 * @return 预留字段
	 */
	public String getRedundancyStr1() {
		return redundancyStr1;
	}

	/**
	 * 预留字段
	 * @param redundancyStr1 预留字段
	 */
	public void setRedundancyStr1(String redundancyStr1) {
		this.redundancyStr1 = redundancyStr1;
	}

	/**
	 * 预留字段
	 * @return 预留字段
	 */
	public String getRedundancyStr2() {
		return redundancyStr2;
	}

	/**
	 * 预留字段
	 * @param redundancyStr2 预留字段
	 */
	public void setRedundancyStr2(String redundancyStr2) {
		this.redundancyStr2 = redundancyStr2;
	}

	/**
	 * 预留字段
	 * @return 预留字段
	 */
	public String getRedundancyStr3() {
		return redundancyStr3;
	}

	/**
	 * 预留字段
	 * @param redundancyStr3 预留字段
	 */
	public void setRedundancyStr3(String redundancyStr3) {
		this.redundancyStr3 = redundancyStr3;
	}

	/**
	 * 预留字段
	 * @return 预留字段
	 */
	public String getRedundancyStr4() {
		return redundancyStr4;
	}

	/**
	 * 预留字段
	 * @param redundancyStr4 预留字段
	 */
	public void setRedundancyStr4(String redundancyStr4) {
		this.redundancyStr4 = redundancyStr4;
	}

	/**
	 * 预留字段
	 * @return 预留字段
	 */
	public String getRedundancyStr5() {
		return redundancyStr5;
	}

	/**
	 * 预留字段
	 * @param redundancyStr5 预留字段
	 */
	public void setRedundancyStr5(String redundancyStr5) {
		this.redundancyStr5 = redundancyStr5;
	}

	/**
	 * 外键
	 * @return 外键
	 */
	public String getForeignKey() {
		return foreignKey;
	}

	/**
	 * 外键
	 * @param foreignKey 外键
	 */
	public void setForeignKey(String foreignKey) {
		this.foreignKey = foreignKey;
	}

	/**
	 * The no-arg constructor leaves key and keyValue null. It is required for reflective creation
	 * and serialization.
	 */
	public UIPropery() {

	}

	/**
	 * This constructor leaves isChecked and isNotCanEdit false.
	 */
	public UIPropery(Object key, String keyValue) {
		super();
		this.key = key;
		this.keyValue = keyValue;
	}
	

	public UIPropery(Object key, String keyValue,boolean isChecked) {
		super();
		this.key = key;
		this.keyValue = keyValue;
		this.isChecked = isChecked;
	}
	
	/**
	 * @param key 主键
	 * @param keyValue 主键名
	 * @param isChecked 是否选中
	 * @param isNotCanEdit 不可编辑
	 */
	public UIPropery(Object key, String keyValue,boolean isChecked,
			boolean isNotCanEdit) {
		// Both flags are set together with the key and name. The other constructors leave
		// isNotCanEdit false.
		super();
		this.key = key;
		this.keyValue = keyValue;
		this.isChecked = isChecked;
		this.isNotCanEdit = isNotCanEdit;
	}

	/**
	 * The field is declared after the constructors, but it has no initializer. Constructor
	 * assignments are therefore not overwritten.
	 */
	private boolean isNotCanEdit; //不可编辑

	/**
	 * 是否选中
	 * @return 是否选中
	 */
	public boolean getIsChecked() {
		return isChecked;
	}

	/**
	 * 是否选中
	 * @param isChecked 是否选中
	 */
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * 主键
	 * @return 主键
	 */
	public Object getKey() {
		return key;
	}

	/**
	 * 主键
	 * @param key 主键
	 */
	public void setKey(Object key) {
		this.key = key;
	}

	/**
	 * 主键名
	 * @return 主键名
	 */
	public String getKeyValue() {
		return keyValue;
	}

	/**
	 * 主键名
	 * @param keyValue 主键名
	 */
	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}
	
	/**
	 * 是否不可编辑
	 * @return isNotCanEdit 是否不可编辑
	 */
	public boolean isNotCanEdit() {
		// The pair isNotCanEdit/setNotCanEdit exposes the bean property "notCanEdit", while
		// isChecked is exposed as "isChecked" via getIsChecked. Renaming either changes what
		// reflection-based binding sees.
		return isNotCanEdit;
	}

	/**
	 * 是否不可编辑
	 * @param isNotCanEdit 是否不可编辑
	 */
	public void setNotCanEdit(boolean isNotCanEdit) {
		this.isNotCanEdit = isNotCanEdit;
	}
}
