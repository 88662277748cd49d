package com.dorsara.system.model;

import java.io.Serializable;

/**
 * 实况天气中的风
 * 
 */
public class WeatherWind implements Serializable {

	/**
	 * The serialVersionUID is fixed at 1, so serialized wind data stays compatible while the field
	 * set does.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The code and the two names are set independently. Nothing keeps the English and Chinese
	 * names in step with the code.
	 */
	private String directionCode; // 实况天气中的风向代码
	private String directionNameEn; // 实况天气中的风向英文名称
	private String directionNameCn; // 实况天气中的风向中文名称
	/**
	 * The speed level is a string code, not a number. Comparing levels needs explicit parsing by
	 * the caller.
	 */
	private String levelCode; // 实况天气中的风速代码
	private String levelNameEn; // 实况天气中的风速英文名称
	/**
	 * Any field left unset reads as null.
	 */
	private String levelNameCn; // 实况天气中的风速中文名称

	/**
	 * 获取directionCode
	 * @return 返回 directionCode
	 */
	public String getDirectionCode() {
		return directionCode;
	}

	/**
	 * 设置directionCode
	 * @param directionCode 设置 directionCode
	 */
	public void setDirectionCode(String directionCode) {
		this.directionCode = directionCode;
	}

	/**
	 * 获取directionNameEn
	 * @return 返回 directionNameEn
	 */
	public String getDirectionNameEn() {
		return directionNameEn;
	}

	/**
	 * 设置directionNameEn
	 * @param directionNameEn 设置 directionNameEn
	 */
	public void setDirectionNameEn(String directionNameEn) {
		this.directionNameEn = directionNameEn;
	}

	/**
	 * 获取directionNameCn
	 * @return 返回 directionNameCn
	 */
	public String getDirectionNameCn() {
		return directionNameCn;
	}

	/**
	 * 设置directionNameCn
	 * @param directionNameCn 设置 directionNameCn
	 */
	public void setDirectionNameCn(String directionNameCn) {
		this.directionNameCn = directionNameCn;
	}

	/**
	 * 获取levelCode
	 * @return 返回 levelCode
	 */
	public String getLevelCode() {
		return levelCode;
	}

	/**
	 * 设置levelCode
	 * @param levelCode 设置 levelCode
	 */
	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	/**
	 * 获取levelNameEn
	 * @return 返回 levelNameEn
	 */
	public String getLevelNameEn() {
		return levelNameEn;
	}

	/**
	 * 设置levelNameEn
	 * @param levelNameEn 设置 levelNameEn
	 */
	public void setLevelNameEn(String levelNameEn) {
		this.levelNameEn = levelNameEn;
	}

	/**
	 * 获取levelNameCn
	 * @return 返回 levelNameCn
	 */
	public String getLevelNameCn() {
		return levelNameCn;
	}

	/**
	 * 设置levelNameCn
	 * @param levelNameCn 设置 levelNameCn
	 */
	public void setLevelNameCn(String levelNameCn) {
		this.levelNameCn = levelNameCn;
	}

}
