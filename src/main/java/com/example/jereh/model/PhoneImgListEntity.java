/*
 * Serializable bean for one service-record image, split into a path and a file name that
 * GridImgListImageAdapter joins, with no separator between them, to load the picture.
 */
package com.example.jereh.model;

import java.io.Serializable;

/**
 * Image of a service record.
 */
public class PhoneImgListEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String path_name;
	private String file_name;

	public String getPath_name() {
		return path_name;
	}

	public void setPath_name(String path_name) {
		this.path_name = path_name;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
}
