/*
 * Serializable description of one uploaded file, its original name and its file type; the photo
 * screens build one per picture, named after the image file and typed JPEG.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * Description of a file sent with an upload.
 */
public class PhoneUploadFileInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String originalName;
	private String fileType;

	public String getOriginalName() {
		return originalName;
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
}
