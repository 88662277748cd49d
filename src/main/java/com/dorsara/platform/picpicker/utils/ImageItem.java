/*
 * One picture in a picker selection. It holds the local file path and name, the decoded bitmap
 * once it is picked, an uploaded flag, and the server attachment record it stands for.
 */
package com.dorsara.platform.picpicker.utils;

import android.graphics.Bitmap;

import com.dorsara.system.model.PhoneCommAttachmentDetail;

/**
 * A picture of a selection: local path and name, decoded bitmap, or the server attachment it came
 * from.
 */
public class ImageItem {
	private String imagePath;
	private String imageName;
	/**
	 * Set by the pickers from Bimp.revitionImageSize when the picture is selected; null before
	 * then.
	 */
	private Bitmap bitmap;
	// 是否已上传
	private boolean isUp;
	/**
	 * The server attachment record for this picture, when it has one.
	 */
	private PhoneCommAttachmentDetail attach;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public boolean isUp() {
		return isUp;
	}

	public void setUp(boolean isUp) {
		this.isUp = isUp;
	}

	public PhoneCommAttachmentDetail getAttach() {
		return attach;
	}

	public void setAttach(PhoneCommAttachmentDetail attach) {
		this.attach = attach;
	}
}
