/*
 * Plain data holder for one entry made of an int face, a label, an optional label value and two
 * flags, filled through overloaded constructors and accessors.
 */
package com.dorsara.platform.ui;

public class UIShortcustPropery {
	private int face;
	private String label;
	private boolean isShow;
	private String labelValue;
	private boolean isHead;
	
	public UIShortcustPropery(){}

	/**
	 * The only constructor that defaults isShow to true. The no-argument and two-string
	 * constructors leave it false.
	 */
	public UIShortcustPropery(int face, String label) {
		this.face = face;
		this.label = label;
		this.isShow = true;
	}

	public UIShortcustPropery(int face, String label, boolean isShow) {
		this.face = face;
		this.label = label;
		this.isShow = isShow;
	}

	public UIShortcustPropery(String label, String labelValue, boolean isShow) {
		this.label = label;
		this.labelValue = labelValue;
		this.isShow = isShow;
	}

	/**
	 * isHead is assigned only here, and no accessor in this class reads or changes it.
	 */
	public UIShortcustPropery(String label, String labelValue, boolean isHead , boolean isShow) {
		this.label = label;
		this.labelValue = labelValue;
		this.isHead = isHead;
		this.isShow = isShow;
	}
	
	public UIShortcustPropery(String label, String labelValue) {
		this.label = label;
		this.labelValue = labelValue;
	}

	public String getLabelValue() {
		return labelValue;
	}

	public void setLabelValue(String labelValue) {
		this.labelValue = labelValue;
	}

	public int getFace() {
		return face;
	}

	public void setFace(int face) {
		this.face = face;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

}
