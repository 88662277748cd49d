package com.dorsara.system.model;

import java.io.Serializable;

/**
 * A history entry of a workflow.
 */
public class PhoneCommWorkflowHistory implements Serializable {

	private static final long serialVersionUID = 1L;
}
