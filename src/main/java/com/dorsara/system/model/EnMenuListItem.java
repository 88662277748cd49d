/*
 * Serializable menu entry holding a code id and name, button text, a callback method name, left
 * and right drawable ids and a version id.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * An entry of a slide or pop-up menu.
 */
public class EnMenuListItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codeId;
	private String codeName;
	private String btnText;
	/**
	 * btnText and callBackMethod have getters but no setters here, so an instance built only
	 * through this class's setters leaves them null.
	 */
	private String callBackMethod;
	/**
	 * Drawable ids are int resource ids that default to 0.
	 */
	private int drawableLeftId;
	private int drawableRightId;
	private int versionId;

	public String getCodeId() {
		return codeId;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getBtnText() {
		return btnText;
	}

	public String getCallBackMethod() {
		return callBackMethod;
	}

	public int getDrawableLeftId() {
		return drawableLeftId;
	}

	public void setDrawableLeftId(int drawableLeftId) {
		this.drawableLeftId = drawableLeftId;
	}

	public int getDrawableRightId() {
		return drawableRightId;
	}

	public void setDrawableRightId(int drawableRightId) {
		this.drawableRightId = drawableRightId;
	}

	public int getVersionId() {
		return versionId;
	}

	public void setVersionId(int versionId) {
		this.versionId = versionId;
	}
}
