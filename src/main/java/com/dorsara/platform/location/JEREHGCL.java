package com.dorsara.platform.location;

/**
 * The serving GSM cell: cell id, location area code, country and network code.
 */
public class JEREHGCL {
	/**
	 * Values are kept as given to the setters, without range checks.
	 */
	private int cid;
	private int lac;
	private int mcc;
	private int mnc;

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getLac() {
		return lac;
	}

	public void setLac(int lac) {
		this.lac = lac;
	}

	public int getMcc() {
		return mcc;
	}

	public void setMcc(int mcc) {
		this.mcc = mcc;
	}

	public int getMnc() {
		return mnc;
	}

	public void setMnc(int mnc) {
		this.mnc = mnc;
	}
}
