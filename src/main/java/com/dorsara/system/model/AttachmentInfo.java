/*
 * Serializable pair of strings, a path name and a file name, each with a plain getter and setter;
 * nothing joins or checks them here.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * Stored file of an upload (path and name).
 */
public class AttachmentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pathName;
	private String fileName;

	public String getPathName() {
		return pathName;
	}

	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
