/*
 * Serializable holder for one timeline node (id, time, value, description, and a business number
 * with its key id), with plain accessors only.
 */
package com.dorsara.system.helper.entity;

import java.io.Serializable;

public class PhoneTimeLineNode  implements Serializable{  

	private static final long serialVersionUID = 1L;
	/**
	 * Int fields default to 0 and string fields to null when never set.
	 */
	private int  nodeId;
	/**
	 * nodeTime is kept as a string; nothing here parses it.
	 */
	private String  nodeTime;
	private String  nodeVal;
	private String  nodeDesc;
	private String  nodeBussNo;
	private int  nodeBussKeyId; 
	public int getNodeId() {
		return nodeId;
	}
	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}
	public String getNodeTime() {
		return nodeTime;
	}
	public void setNodeTime(String nodeTime) {
		this.nodeTime = nodeTime;
	}
	public String getNodeVal() {
		return nodeVal;
	}
	public void setNodeVal(String nodeVal) {
		this.nodeVal = nodeVal;
	}
	public String getNodeDesc() {
		return nodeDesc;
	}
	public void setNodeDesc(String nodeDesc) {
		this.nodeDesc = nodeDesc;
	}
	public String getNodeBussNo() {
		return nodeBussNo;
	}
	public void setNodeBussNo(String nodeBussNo) {
		this.nodeBussNo = nodeBussNo;
	}
	public int getNodeBussKeyId() {
		return nodeBussKeyId;
	}
	public void setNodeBussKeyId(int nodeBussKeyId) {
		this.nodeBussKeyId = nodeBussKeyId;
	}   
	 
	 
	 
	  
}
