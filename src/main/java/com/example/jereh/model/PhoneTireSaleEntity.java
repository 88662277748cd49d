/*
 * Holds one tire sale record as a plain mutable bean: each private field is read and written only
 * through a matching getter and setter, with no checks or conversion. Some values that read as
 * numbers (total points, amount) are kept as strings, while IDs, counts and points are primitives,
 * so an unset int reads as 0 and an unset string or list reads as null. The shop confirmation
 * screen in this document reads the account text, the tire list and the sale ID from one instance.
 */
package com.example.jereh.model;

import java.util.List;

public class PhoneTireSaleEntity
{
	private int roleTypeId;
	
	private String networkNo;
	
	private String networkAgentName;
	
	private String networkAreaName;
	
	private int roleType;
	
	private String networkName;
	
	private String buyName;
	
	/**
	 * Copied in and out unchanged; no code here gives it meaning.
	 */
	private int rn;
	
	/**
	 * The confirmation screen sends this ID when the sale is submitted, so it stays 0 if no setter
	 * call ever fills it.
	 */
	private int sailId;
	
	private String sailNo;
	
	private String networkAcct;
	
	private int networkId;
	
	/**
	 * Stored as text and never linked to the int points field below; both can hold values that
	 * disagree.
	 */
	private String totalPoints;
	
	private int sailNum;
	
	/**
	 * A long, unlike the int IDs, and kept apart from sailStatusName, which is not derived from
	 * it.
	 */
	private long sailStatus;
	
	/**
	 * Kept as raw text and never parsed here, so its format is whatever the caller stored.
	 */
	private String sailTime;
	
	private String buyNo;
	
	private String amount;
	
	private String roleTypeName;
	
	private String networkStatusName;
	
	/**
	 * A second tire list, separate from tireList; setting one never touches the other.
	 */
	private List<PhoneTireEntity> list;

	private String networkTypeName;
	
	private String sailStatusName;
	
	private String customerNo;

	private List<PhoneTireEntity> tireList;

	/**
	 * Unlike the two tire lists, this one holds PhoneServiceFeeEntity items.
	 */
	private List<PhoneServiceFeeEntity> couponCashList;
	
	private String mbrMobile;
	
	private int points;
	
	public int getPoints() {
		return points;
	}


	public void setPoints(int points) {
		this.points = points;
	}


	public String getNetworkAcct() {
		return networkAcct;
	}


	public void setNetworkAcct(String networkAcct) {
		this.networkAcct = networkAcct;
	}


	public String getMbrMobile() {
		return mbrMobile;
	}


	public void setMbrMobile(String mbrMobile) {
		this.mbrMobile = mbrMobile;
	}


	public String getSailStatusName() {
		return sailStatusName;
	}


	public void setSailStatusName(String sailStatusName) {
		this.sailStatusName = sailStatusName;
	}


	public String getCustomerNo() {
		return customerNo;
	}


	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	/**
	 * Returns the stored reference itself, so it is null until setTireList is called, and changes
	 * made through it affect this record.
	 */
	public List<PhoneTireEntity> getTireList() {
		return tireList;
	}


	/**
	 * Stores the caller's list object rather than a copy, so later edits to that list show through
	 * getTireList; null is accepted.
	 */
	public void setTireList(List<PhoneTireEntity> tireList) {
		this.tireList = tireList;
	}

	public List<PhoneServiceFeeEntity> getCouponCashList() {
		return couponCashList;
	}


	public void setCouponCashList(List<PhoneServiceFeeEntity> couponCashList) {
		this.couponCashList = couponCashList;
	}

	public String getNetworkStatusName() {
		return networkStatusName;
	}


	public void setNetworkStatusName(String networkStatusName) {
		this.networkStatusName = networkStatusName;
	}


	public List<PhoneTireEntity> getList() {
		return list;
	}


	public void setList(List<PhoneTireEntity> list) {
		this.list = list;
	}


	public String getAmount() {
		return amount;
	}


	public void setAmount(String amount) {
		this.amount = amount;
	}


	public String getBuyName() {
		return buyName;
	}


	public void setBuyName(String buyName) {
		this.buyName = buyName;
	}


	public String getBuyNo() {
		return buyNo;
	}


	public void setBuyNo(String buyNo) {
		this.buyNo = buyNo;
	}


	public String getNetworkAgentName() {
		return networkAgentName;
	}


	public void setNetworkAgentName(String networkAgentName) {
		this.networkAgentName = networkAgentName;
	}


	public String getNetworkAreaName() {
		return networkAreaName;
	}


	public void setNetworkAreaName(String networkAreaName) {
		this.networkAreaName = networkAreaName;
	}


	public String getNetworkName() {
		return networkName;
	}


	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}


	public String getNetworkNo() {
		return networkNo;
	}


	public void setNetworkNo(String networkNo) {
		this.networkNo = networkNo;
	}


	public String getRoleTypeName() {
		return roleTypeName;
	}


	public void setRoleTypeName(String roleTypeName) {
		this.roleTypeName = roleTypeName;
	}


	public String getTotalPoints() {
		return totalPoints;
	}


	public void setTotalPoints(String totalPoints) {
		this.totalPoints = totalPoints;
	}


	public String getNetworkTypeName() {
		return networkTypeName;
	}


	public void setNetworkTypeName(String networkTypeName) {
		this.networkTypeName = networkTypeName;
	}


	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	public int getRn() {
		return rn;
	}

	public void setRn(int rn) {
		this.rn = rn;
	}

	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}


	public int getRoleTypeId() {
		return roleTypeId;
	}

	public void setRoleTypeId(int roleTypeId) {
		this.roleTypeId = roleTypeId;
	}


	public int getSailId() {
		return sailId;
	}

	public void setSailId(int sailId) {
		this.sailId = sailId;
	}

	public String getSailNo() {
		return sailNo;
	}

	public void setSailNo(String sailNo) {
		this.sailNo = sailNo;
	}


	public int getSailNum() {
		return sailNum;
	}


	public void setSailNum(int sailNum) {
		this.sailNum = sailNum;
	}


	public long getSailStatus() {
		return sailStatus;
	}


	public void setSailStatus(long sailStatus) {
		this.sailStatus = sailStatus;
	}


	public String getSailTime() {
		return sailTime;
	}


	public void setSailTime(String sailTime) {
		this.sailTime = sailTime;
	}
			
}
