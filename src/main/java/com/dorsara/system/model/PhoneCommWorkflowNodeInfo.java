package com.dorsara.system.model;

import java.io.Serializable;

/**
 * A node of a workflow.
 */
public class PhoneCommWorkflowNodeInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
