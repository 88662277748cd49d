package com.dorsara.system.model;

import java.io.Serializable;

/**
 * Location report sent to the server.
 */
public class PhoneCommLocationInfo implements Serializable {

	/**
	 * No fields; the fixed id keeps serialized copies readable across builds.
	 */
	private static final long serialVersionUID = 1L;
}
