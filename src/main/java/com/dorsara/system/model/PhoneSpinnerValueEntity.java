package com.dorsara.system.model;

/**
 * 手机端下拉框取值实体
 *
 */
public class PhoneSpinnerValueEntity {
	/**主键Id**/
	private Object keyId;
	/**主键名**/
	private String keyValue;
	/**预留字段**/
	private String redundancyStr1,redundancyStr2,redundancyStr3,redundancyStr4,redundancyStr5;
	/**
	 * 主键Id
	 * @return 主键Id
	 */
	public Object getKeyId() {
		// keyId is typed Object, so any key type can be stored and callers must cast it back.
		// Equality between keys depends on the stored object's own equals.
		return keyId;
	}
	/**
	 * 主键Id
	 * @param keyId 主键Id
	 */
	public void setKeyId(Object keyId) {
		// The key is stored as given, with no null or type check.
		this.keyId = keyId;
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
	 * 预留字段
	 * @return 预留字段
	 */
	public String getRedundancyStr1() {
		// The five spare strings are not read anywhere in this class. Their meaning is fixed only
		// by the code that fills the spinner.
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
	
}
