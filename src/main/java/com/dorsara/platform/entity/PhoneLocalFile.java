/*
 * Record of a file copied from the server to the device. It holds business references, names and
 * paths, an encryption flag, and download progress as total and downloaded lengths with a progress
 * value and a state. JEREHDBService reads and writes it by field. Every persisted field is
 * primitive or String, so each one maps to a column by its snake_case name.
 */
package com.dorsara.platform.entity;

import java.io.Serializable;

/**
 * A local copy of a server file (download record), stored in table Phone_Local_File.
 */
public class PhoneLocalFile implements Serializable {
	/**
	 * Static, so the database mapping skips it.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The primitive fields are never null, so saveOrUpdate always writes them when the table has
	 * the matching column.
	 */
	private int fileId;
	private int bizId;
	private String bizType;
	private String fileName;
	private String filePath;
	private String fileType;
	private String downPath;
	/**
	 * Maps to column is_file. It is stored as 1 or 0 and read back as true for any value other
	 * than 0.
	 */
	private boolean isFile;
	private int encrypted;
	private int totalLength;
	/**
	 * Together with totalLength, this gives the download position; for example, 512 of 2048 bytes.
	 */
	private int downLength;
	private int process;
	private int state;

	public int getFileId() {
		return fileId;
	}

	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	public int getBizId() {
		return bizId;
	}

	public void setBizId(int bizId) {
		this.bizId = bizId;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getDownPath() {
		return downPath;
	}

	public void setDownPath(String downPath) {
		this.downPath = downPath;
	}

	public void setIsFile(boolean isFile) {
		this.isFile = isFile;
	}

	public int getEncrypted() {
		return encrypted;
	}

	public void setEncrypted(int encrypted) {
		this.encrypted = encrypted;
	}

	public int getTotalLength() {
		return totalLength;
	}

	public void setTotalLength(int totalLength) {
		this.totalLength = totalLength;
	}

	public int getDownLength() {
		return downLength;
	}

	public void setDownLength(int downLength) {
		this.downLength = downLength;
	}

	public int getProcess() {
		return process;
	}

	public void setProcess(int process) {
		this.process = process;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
