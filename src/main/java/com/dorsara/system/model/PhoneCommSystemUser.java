/*
 * Serializable type that holds only a serial version id, with no fields or methods.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * System user.
 */
public class PhoneCommSystemUser implements Serializable {

	private static final long serialVersionUID = 1L;
}
