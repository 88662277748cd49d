package com.dorsara.system.model;

import java.io.Serializable;

/**
 * 未来两天的气象预报
 * 
 */
public class WeatherForecastInfo implements Serializable {

	/**
	 * The serialVersionUID is fixed at 1, so instances stay readable across recompiles while the
	 * fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * index holds "0" for daytime and "1" for night. Other values are not rejected.
	 */
	private String index; // 0为白天，1为夜晚
	/**
	 * Every forecast value, including temperatures and probabilities, is kept as a raw string.
	 * Nothing is parsed, so callers must convert and handle empty or non-numeric text.
	 */
	private String fa; // 天气现象代码
	private String faName; // 天气现象英文名称
	private String fb; // 天气现象英文名称
	private String fbName; // 天气现象英文名称
	/**
	 * Temperatures are stored as text exactly as received. No unit conversion happens in this
	 * class.
	 */
	private String fc; // 最高气温摄氏度
	private String fcName; // 最高气温华氏度
	private String fd; // 最低气温摄氏度
	private String fdName; // 最低气温华氏度
	private String fe; // 风向代码
	private String feName; // 风向英文名称
	private String ff; // 风向中文名称
	/**
	 * The date is a YYYYMMdd string, for example "20240105", and is kept unparsed. String order
	 * matches date order only while that fixed width holds.
	 */
	private String ffName; // 预测时间的日月年，格式为YYYYMMdd
	/**
	 * The value is stored as received, with no range check.
	 */
	private String fg; // 降水概率
	private String fgName; // 雾
	private String fh; // 星期
	private String fhName; // 星期英文名称
	private String fi; // 紫外线
	private String fiName; // 紫外线英文名称
	

	/**
	 * 获取index
	 * @return 返回 index
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * 设置index
	 * @param index 设置 index
	 */
	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * 获取fa
	 * @return 返回 fa
	 */
	public String getFa() {
		return fa;
	}

	/**
	 * 设置fa
	 * @param fa 设置 fa
	 */
	public void setFa(String fa) {
		this.fa = fa;
	}

	/**
	 * 获取faName
	 * @return 返回 faName
	 */
	public String getFaName() {
		return faName;
	}

	/**
	 * 设置faName
	 * @param faName 设置 faName
	 */
	public void setFaName(String faName) {
		this.faName = faName;
	}

	/**
	 * 获取fb
	 * @return 返回 fb
	 */
	public String getFb() {
		return fb;
	}

	/**
	 * 设置fb
	 * @param fb 设置 fb
	 */
	public void setFb(String fb) {
		this.fb = fb;
	}

	/**
	 * 获取fbName
	 * @return 返回 fbName
	 */
	public String getFbName() {
		return fbName;
	}

	/**
	 * 设置fbName
	 * @param fbName 设置 fbName
	 */
	public void setFbName(String fbName) {
		this.fbName = fbName;
	}

	/**
	 * 获取fc
	 * @return 返回 fc
	 */
	public String getFc() {
		return fc;
	}

	/**
	 * 设置fc
	 * @param fc 设置 fc
	 */
	public void setFc(String fc) {
		this.fc = fc;
	}

	/**
	 * 获取fcName
	 * @return 返回 fcName
	 */
	public String getFcName() {
		return fcName;
	}

	/**
	 * 设置fcName
	 * @param fcName 设置 fcName
	 */
	public void setFcName(String fcName) {
		this.fcName = fcName;
	}

	/**
	 * 获取fd
	 * @return 返回 fd
	 */
	public String getFd() {
		return fd;
	}

	/**
	 * 设置fd
	 * @param fd 设置 fd
	 */
	public void setFd(String fd) {
		this.fd = fd;
	}

	/**
	 * 获取fdName
	 * @return 返回 fdName
	 */
	public String getFdName() {
		return fdName;
	}

	/**
	 * 设置fdName
	 * @param fdName 设置 fdName
	 */
	public void setFdName(String fdName) {
		this.fdName = fdName;
	}

	/**
	 * 获取fe
	 * @return 返回 fe
	 */
	public String getFe() {
		return fe;
	}

	/**
	 * 设置fe
	 * @param fe 设置 fe
	 */
	public void setFe(String fe) {
		this.fe = fe;
	}

	/**
	 * 获取feName
	 * @return 返回 feName
	 */
	public String getFeName() {
		return feName;
	}

	/**
	 * 设置feName
	 * @param feName 设置 feName
	 */
	public void setFeName(String feName) {
		this.feName = feName;
	}

	/**
	 * 获取ff
	 * @return 返回 ff
	 */
	public String getFf() {
		return ff;
	}

	/**
	 * 设置ff
	 * @param ff 设置 ff
	 */
	public void setFf(String ff) {
		this.ff = ff;
	}

	/**
	 * 获取ffName
	 * @return 返回 ffName
	 */
	public String getFfName() {
		return ffName;
	}

	/**
	 * 设置ffName
	 * @param ffName 设置 ffName
	 */
	public void setFfName(String ffName) {
		this.ffName = ffName;
	}

	/**
	 * 获取fg
	 * @return 返回 fg
	 */
	public String getFg() {
		return fg;
	}

	/**
	 * 设置fg
	 * @param fg 设置 fg
	 */
	public void setFg(String fg) {
		this.fg = fg;
	}

	/**
	 * 获取fgName
	 * @return 返回 fgName
	 */
	public String getFgName() {
		return fgName;
	}

	/**
	 * 设置fgName
	 * @param fgName 设置 fgName
	 */
	public void setFgName(String fgName) {
		this.fgName = fgName;
	}

	/**
	 * 获取fh
	 * @return 返回 fh
	 */
	public String getFh() {
		return fh;
	}

	/**
	 * 设置fh
	 * @param fh 设置 fh
	 */
	public void setFh(String fh) {
		this.fh = fh;
	}

	/**
	 * 获取fhName
	 * @return 返回 fhName
	 */
	public String getFhName() {
		return fhName;
	}

	/**
	 * 设置fhName
	 * @param fhName 设置 fhName
	 */
	public void setFhName(String fhName) {
		this.fhName = fhName;
	}

	/**
	 * 获取fi
	 * @return 返回 fi
	 */
	public String getFi() {
		return fi;
	}

	/**
	 * 设置fi
	 * @param fi 设置 fi
	 */
	public void setFi(String fi) {
		this.fi = fi;
	}

	/**
	 * 获取fiName
	 * @return 返回 fiName
	 */
	public String getFiName() {
		return fiName;
	}

	/**
	 * 设置fiName
	 * @param fiName 设置 fiName
	 */
	public void setFiName(String fiName) {
		this.fiName = fiName;
	}
 
}
