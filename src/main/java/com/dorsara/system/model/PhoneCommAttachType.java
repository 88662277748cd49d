package com.dorsara.system.model;

import java.io.Serializable;

/**
 * Attachment type of an upload.
 */
public class PhoneCommAttachType implements Serializable {

	/**
	 * No fields; the fixed id keeps serialized copies readable across builds.
	 */
	private static final long serialVersionUID = 1L;
}
