/*
 * Holds the registration details of a client device as a mutable bean with snake_case getters and
 * setters, and a toString that prints all seven fields on one line.
 */
package com.example.jereh.model;

public class ClientRegEntity {
	/**
	 * These fields have no access modifier, so code in the same package can read or change them
	 * without going through the setters.
	 */
	String client_id;
	String dev_id;
	/**
	 * Starts as "android" and keeps that value unless setDev_type replaces it, even with null.
	 */
	String dev_type = "android";
	String dev_ver;
	String dev_info;
	String app_ver;
	String channel;

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getDev_id() {
		return dev_id;
	}

	public void setDev_id(String dev_id) {
		this.dev_id = dev_id;
	}

	public String getDev_type() {
		return dev_type;
	}

	public void setDev_type(String dev_type) {
		this.dev_type = dev_type;
	}

	public String getDev_ver() {
		return dev_ver;
	}

	public void setDev_ver(String dev_ver) {
		this.dev_ver = dev_ver;
	}

	public String getDev_info() {
		return dev_info;
	}

	public void setDev_info(String dev_info) {
		this.dev_info = dev_info;
	}

	public String getApp_ver() {
		return app_ver;
	}

	public void setApp_ver(String app_ver) {
		this.app_ver = app_ver;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	@Override
	public String toString() {
		// Unset fields appear as the text null inside the quotes, e.g. client_id='null', because
		// string concatenation renders a null reference that way.
		return "ClientRegEntity{client_id='" + client_id + "', dev_id='" + dev_id
				+ "', dev_type='" + dev_type + "', dev_ver='" + dev_ver
				+ "', dev_info='" + dev_info + "', app_ver='" + app_ver
				+ "', channel='" + channel + "'}";
	}

}
