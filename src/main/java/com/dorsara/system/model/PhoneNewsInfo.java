/*
 * Serializable news item type with no fields beyond its serialVersionUID.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * News item.
 */
public class PhoneNewsInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
