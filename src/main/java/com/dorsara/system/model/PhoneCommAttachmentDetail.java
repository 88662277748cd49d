/*
 * Serializable bean for one attachment file: detail id, stored file name, original name, type,
 * size, path and thumbnail path, each with a plain getter and setter.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * One uploaded attachment file.
 */
public class PhoneCommAttachmentDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private int attachmentDetailId;
	private String fileName;
	/**
	 * originalName is kept apart from fileName so both names can be carried; nothing here keeps
	 * them related.
	 */
	private String originalName;
	private String fileType;
	/**
	 * fileSize is an int, so it is capped at Integer.MAX_VALUE and defaults to 0.
	 */
	private int fileSize;
	private String pathName;
	/**
	 * The thumbnail path is stored separately and is not derived from pathName.
	 */
	private String pathNameThumbnail;

	public int getAttachmentDetailId() {
		return attachmentDetailId;
	}

	public void setAttachmentDetailId(int attachmentDetailId) {
		this.attachmentDetailId = attachmentDetailId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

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

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public String getPathName() {
		return pathName;
	}

	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	public String getPathNameThumbnail() {
		return pathNameThumbnail;
	}

	public void setPathNameThumbnail(String pathNameThumbnail) {
		this.pathNameThumbnail = pathNameThumbnail;
	}
}
