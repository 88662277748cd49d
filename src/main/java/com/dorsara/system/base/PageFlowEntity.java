package com.dorsara.system.base;

import java.io.Serializable;

/**
 * A step of the page flow.
 */
public class PageFlowEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
