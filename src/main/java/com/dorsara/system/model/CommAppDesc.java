/*
 * Serializable bean with a document name, a version description and a creation date, all Strings
 * with plain getters and setters.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * Application description (version notes).
 */
public class CommAppDesc implements Serializable {

	private static final long serialVersionUID = 1L;

	private String documentName;
	private String versionDesc;
	/**
	 * createDate is kept as text, with no parsing or ordering here.
	 */
	private String createDate;

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
