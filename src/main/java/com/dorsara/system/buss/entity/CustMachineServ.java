/*
 * Holds a summary of one service order, namely its id, number, date, service type name and state,
 * as five plain fields with pass-through getters and setters and no validation.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

public class CustMachineServ implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reads 0 until set, while the other four fields are Strings that read null. The type and
	 * state are held as text rather than ids.
	 */
	private int servOrderId;

	private String servOrderNo;

	private String servOrderDate;

	private String servTypeName;

	private String state;

	public int getServOrderId() {
		return servOrderId;
	}

	public void setServOrderId(int servOrderId) {
		this.servOrderId = servOrderId;
	}

	public String getServOrderNo() {
		return servOrderNo;
	}

	public void setServOrderNo(String servOrderNo) {
		this.servOrderNo = servOrderNo;
	}

	public String getServOrderDate() {
		return servOrderDate;
	}

	public void setServOrderDate(String servOrderDate) {
		this.servOrderDate = servOrderDate;
	}

	public String getServTypeName() {
		return servTypeName;
	}

	public void setServTypeName(String servTypeName) {
		this.servTypeName = servTypeName;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

}
