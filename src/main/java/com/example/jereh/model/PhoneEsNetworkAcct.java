/*
 * Holds one outlet account: its account name and password string, an auth code, the outlet it
 * belongs to with that outlet's name, status and head image, a set of gzlt id, phone and address
 * values, and the roles it carries. It is a Serializable mutable bean with one plain getter and
 * setter per field.
 */
package com.example.jereh.model;

import com.dorsara.system.model.PhoneCommRoleSystem;

import java.io.Serializable;
import java.util.List;

public class PhoneEsNetworkAcct implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * acctId is a long, wider than the int acctId in PhoneEsNetwork; networkId is an int in both
	 * classes, matching that class's networkId.
	 */
	private long acctId;
	private String networkAcct;
	private String networkPwd;
	private int auth;
	private int networkId;
	private int gzltId;
	private String gzltPhone;
	private String gzltAddress;
	private String networkName;
	private int networkStatusId;
	private String headUrl;
	/**
	 * Serializing an account also writes this list, so the list and every PhoneCommRoleSystem in
	 * it must be Serializable at run time; a null list is written as null.
	 */
	private List<PhoneCommRoleSystem> roleModels;
	public int getNetworkStatusId() {
		return networkStatusId;
	}
	public void setNetworkStatusId(int networkStatusId) {
		this.networkStatusId = networkStatusId;
	}
	public List<PhoneCommRoleSystem> getRoleModels() {
		return roleModels;
	}
	public void setRoleModels(List<PhoneCommRoleSystem> roleModels) {
		this.roleModels = roleModels;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public String getNetworkName() {
		return networkName;
	}
	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}
	public int getGzltId() {
		return gzltId;
	}
	public void setGzltId(int gzltId) {
		this.gzltId = gzltId;
	}
	public String getGzltPhone() {
		return gzltPhone;
	}
	public void setGzltPhone(String gzltPhone) {
		this.gzltPhone = gzltPhone;
	}
	public String getGzltAddress() {
		return gzltAddress;
	}
	public void setGzltAddress(String gzltAddress) {
		this.gzltAddress = gzltAddress;
	}
	public int getAuth() {
		return auth;
	}
	public void setAuth(int auth) {
		this.auth = auth;
	}
	public int getNetworkId() {
		return networkId;
	}
	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}
	public long getAcctId() {
		return acctId;
	}
	public void setAcctId(long acctId) {
		this.acctId = acctId;
	}
	public String getNetworkPwd() {
		return networkPwd;
	}
	public void setNetworkPwd(String networkPwd) {
		this.networkPwd = networkPwd;
	}
	public String getNetworkAcct() {
		return networkAcct;
	}
	public void setNetworkAcct(String networkAcct) {
		this.networkAcct = networkAcct;
	}
}
