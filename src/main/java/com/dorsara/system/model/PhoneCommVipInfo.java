/*
 * Serializable member record combining account and password fields, profile details, a security
 * question, score totals, location, lists of PhoneMembCoop and PhoneMembMach entries, the last
 * login time and an error message. Every field has a plain getter and setter. The class computes,
 * validates and transforms nothing, so any rule linking its fields has to be kept by callers.
 */
package com.dorsara.system.model;

import com.dorsara.system.buss.entity.PhoneMembCoop;
import com.dorsara.system.buss.entity.PhoneMembMach;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Member (VIP) account: login, profile, score and location; cached locally by vipId.
 */
public class PhoneCommVipInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * vipId is a primitive int, so a record whose id was never set reads as 0.
	 */
	private int vipId;
	private String vipAccount;
	/**
	 * password, pwd2 and oldPwd are plain Strings that are serialized with the object; nothing
	 * here compares pwd2 with password or checks oldPwd.
	 */
	private String password;
	private String pwd2;
	private String oldPwd;
	private String name;
	private String sex;
	private String birthdate;
	private String mobile;
	private String email;
	private String headPicUrl;
	/**
	 * safeQuestionId defaults to 0, and the answer is stored exactly as given, with no
	 * normalization.
	 */
	private int safeQuestionId;
	private String safeQuestionAnswer;
	/**
	 * fullScore and remainScore are independent ints; nothing here keeps remainScore at or below
	 * fullScore.
	 */
	private int fullScore;
	private int remainScore;
	/**
	 * continueSum is held as a String, not a number, so any arithmetic on it needs parsing first.
	 */
	private String continueSum;
	private String province;
	private String city;
	/**
	 * The accessors keep this casing, getDisTinct and setDisTinct, so a rename has to change all
	 * three together.
	 */
	private String disTinct;
	private String cityCode;
	private String address;
	/**
	 * Coordinates are primitive doubles that default to 0.0, and distance is stored, not computed
	 * from them.
	 */
	private double longitude;
	private double latitude;
	private double distance;
	/**
	 * coops and machs are declared as ArrayList rather than List, so their setters accept only
	 * ArrayList instances; both are held by reference and stay null until set.
	 */
	private ArrayList<PhoneMembCoop> coops;
	private ArrayList<PhoneMembMach> machs;
	/**
	 * lastLoginTime is kept as text, with no parsing here.
	 */
	private String lastLoginTime;
	/**
	 * An error message travels in the same object as the member data, and it stays null unless it
	 * is set.
	 */
	private String errorMsg;

	public int getVipId() {
		return vipId;
	}

	public void setVipId(int vipId) {
		this.vipId = vipId;
	}

	public String getVipAccount() {
		return vipAccount;
	}

	public void setVipAccount(String vipAccount) {
		this.vipAccount = vipAccount;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPwd2() {
		return pwd2;
	}

	public void setPwd2(String pwd2) {
		this.pwd2 = pwd2;
	}

	public String getOldPwd() {
		return oldPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}

	public int getSafeQuestionId() {
		return safeQuestionId;
	}

	public void setSafeQuestionId(int safeQuestionId) {
		this.safeQuestionId = safeQuestionId;
	}

	public String getSafeQuestionAnswer() {
		return safeQuestionAnswer;
	}

	public void setSafeQuestionAnswer(String safeQuestionAnswer) {
		this.safeQuestionAnswer = safeQuestionAnswer;
	}

	public int getFullScore() {
		return fullScore;
	}

	public void setFullScore(int fullScore) {
		this.fullScore = fullScore;
	}

	public int getRemainScore() {
		return remainScore;
	}

	public void setRemainScore(int remainScore) {
		this.remainScore = remainScore;
	}

	public String getContinueSum() {
		return continueSum;
	}

	public void setContinueSum(String continueSum) {
		this.continueSum = continueSum;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDisTinct() {
		return disTinct;
	}

	public void setDisTinct(String disTinct) {
		this.disTinct = disTinct;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public ArrayList<PhoneMembCoop> getCoops() {
		return coops;
	}

	public void setCoops(ArrayList<PhoneMembCoop> coops) {
		this.coops = coops;
	}

	public ArrayList<PhoneMembMach> getMachs() {
		return machs;
	}

	public void setMachs(ArrayList<PhoneMembMach> machs) {
		this.machs = machs;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
