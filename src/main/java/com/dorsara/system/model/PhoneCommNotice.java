/*
 * Serializable notice holding a sequence id, title, summary, confirm date, an attachment list and
 * an error message. NoticeListAdapter reads the title, the confirm date and the summary, and
 * parses the summary as HTML.
 */
package com.dorsara.system.model;

import java.io.Serializable;
import java.util.List;

/**
 * Notice with its attachments.
 */
public class PhoneCommNotice implements Serializable {

	private static final long serialVersionUID = 1L;

	private int seqId;
	private String title;
	private String summary;
	private String confirmDate;
	/**
	 * The attachment list is stored by reference and stays null until it is set.
	 */
	private List<PhoneCommAttachmentDetail> attachs;
	/**
	 * errorMsg has a setter but no getter in this class.
	 */
	private String errorMsg;

	public int getSeqId() {
		return seqId;
	}

	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getConfirmDate() {
		return confirmDate;
	}

	public void setConfirmDate(String confirmDate) {
		this.confirmDate = confirmDate;
	}

	public List<PhoneCommAttachmentDetail> getAttachs() {
		return attachs;
	}

	public void setAttachs(List<PhoneCommAttachmentDetail> attachs) {
		this.attachs = attachs;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
