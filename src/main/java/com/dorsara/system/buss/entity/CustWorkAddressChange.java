package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * Change of a work address.
 */
public class CustWorkAddressChange implements Serializable {

	private static final long serialVersionUID = 1L;
}
