package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * Forum channel.
 */
public class PhoneBbsChannel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int channelId;
	private String channelTitle;

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getChannelTitle() {
		return channelTitle;
	}

	public void setChannelTitle(String channelTitle) {
		this.channelTitle = channelTitle;
	}
}
