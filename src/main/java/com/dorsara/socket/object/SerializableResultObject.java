package com.dorsara.socket.object;

import java.io.Serializable;

/**
 * A socket server's reply: result code, message and payload. Read with ObjectInputStream, so its
 * name and fields must match the server's class.
 */
public class SerializableResultObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String resultCode;
	private String resultMessage;
	private Serializable serialObject;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public Serializable getSerialObject() {
		return serialObject;
	}
}
