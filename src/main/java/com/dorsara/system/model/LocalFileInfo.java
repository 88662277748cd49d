/*
 * Serializable record of one download: id, display name, file name, type, local path, source URL,
 * three size counters, a download flag and a finished flag. All are exposed through plain getters
 * and setters.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * A file download kept in the local database by id.
 */
public class LocalFileInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String fileName;
	private String fileType;
	private String filePath;
	private String url;
	/**
	 * The sizes are longs, so values beyond int range fit; nothing here enforces any relation
	 * between fileSize, downloadSize and downSDSize.
	 */
	private long fileSize;
	private long downloadSize;
	private long downSDSize;
	/**
	 * isDown is an int rather than a boolean, and this class does not define its values.
	 */
	private int isDown;
	/**
	 * With the accessors isFinished() and setFinished(), the JavaBeans property name is
	 * "finished", not "isFinished".
	 */
	private boolean isFinished;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public long getDownloadSize() {
		return downloadSize;
	}

	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}

	public long getDownSDSize() {
		return downSDSize;
	}

	public void setDownSDSize(long downSDSize) {
		this.downSDSize = downSDSize;
	}

	public int getIsDown() {
		return isDown;
	}

	public void setIsDown(int isDown) {
		this.isDown = isDown;
	}

	public boolean isFinished() {
		return isFinished;
	}

	public void setFinished(boolean isFinished) {
		this.isFinished = isFinished;
	}
}
