package com.dorsara.system.model;

import java.io.Serializable;

/**
 * Summary line of a workflow task.
 */
public class PhoneWorkflowTaskSummary implements Serializable {

	private static final long serialVersionUID = 1L;
}
