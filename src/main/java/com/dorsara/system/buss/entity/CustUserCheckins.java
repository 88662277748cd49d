package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * Member check-in record.
 */
public class CustUserCheckins implements Serializable {

	private static final long serialVersionUID = 1L;
}
