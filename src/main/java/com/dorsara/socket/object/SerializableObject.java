/*
 * A serializable envelope that pairs two integer codes, a namespace and a method, with any
 * serializable payload, all set and read through plain accessors.
 */
package com.dorsara.socket.object;

import java.io.Serializable;

public class SerializableObject implements Serializable{

	/**
	 * Kept at 1; changing it makes streams written under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	
	private int reuqestNameSpace;
	
	private int reuqestMethod;
	
	private Serializable serialObject;

	public int getReuqestNameSpace() {
		return reuqestNameSpace;
	}

	public void setReuqestNameSpace(int reuqestNameSpace) {
		this.reuqestNameSpace = reuqestNameSpace;
	}

	public int getReuqestMethod() {
		return reuqestMethod;
	}

	public void setReuqestMethod(int reuqestMethod) {
		this.reuqestMethod = reuqestMethod;
	}

	public Serializable getSerialObject() {
		return serialObject;
	}

	public void setSerialObject(Serializable serialObject) {
		this.serialObject = serialObject;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
