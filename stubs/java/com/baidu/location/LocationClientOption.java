// Stand-in for the Baidu location SDK (com.baidu.location), not the maker's code: the options of a LocationClient.
// Only the scan span changes what the stand-in does; the fix is always a bd09ll one with its address.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	int scanSpan;

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	/** Milliseconds between fixes while started; below 1000 the client gives one fix per start. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
	}
}
