/*
 * A serializable bundle for paged requests: a payload, a page size and index, a keyword, and five
 * spare int and five spare String slots, each exposed by a plain getter and setter. Nothing here
 * checks values, so callers decide what the page numbers and spare slots mean.
 */
package com.dorsara.socket.object;

import java.io.Serializable;

public class SerializableValueObject implements Serializable{

	/**
	 * Fixed at 1, so serialized forms stay readable only while this value is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Writing this object also writes the payload, so a payload that holds non-serializable fields
	 * makes serialization fail with NotSerializableException.
	 */
	private Serializable serialObject;
	
	/**
	 * Both page fields default to 0 until set, and no range is enforced.
	 */
	private int pageSize;
	
	private int pageIndex;
	
	private String keyWord;

	/**
	 * When left unset, the five int slots start at 0 and the five String slots at null.
	 */
	private int redundancy1; 
	
	private int redundancy2;
	
	private int redundancy3;
	
	private int redundancy4;
	
	private int redundancy5;

	private String redundancyStr1; 
	
	private String redundancyStr2;
	
	private String redundancyStr3;
	
	private String redundancyStr4;
	
	private String redundancyStr5;
	
	public Serializable getSerialObject() {
		return serialObject;
	}

	public void setSerialObject(Serializable serialObject) {
		this.serialObject = serialObject;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public int getRedundancy1() {
		return redundancy1;
	}

	public void setRedundancy1(int redundancy1) {
		this.redundancy1 = redundancy1;
	}

	public int getRedundancy2() {
		return redundancy2;
	}

	public void setRedundancy2(int redundancy2) {
		this.redundancy2 = redundancy2;
	}

	public int getRedundancy3() {
		return redundancy3;
	}

	public void setRedundancy3(int redundancy3) {
		this.redundancy3 = redundancy3;
	}

	public int getRedundancy4() {
		return redundancy4;
	}

	public void setRedundancy4(int redundancy4) {
		this.redundancy4 = redundancy4;
	}

	public int getRedundancy5() {
		return redundancy5;
	}

	public void setRedundancy5(int redundancy5) {
		this.redundancy5 = redundancy5;
	}

	public String getRedundancyStr1() {
		return redundancyStr1;
	}

	public void setRedundancyStr1(String redundancyStr1) {
		this.redundancyStr1 = redundancyStr1;
	}

	public String getRedundancyStr2() {
		return redundancyStr2;
	}

	public void setRedundancyStr2(String redundancyStr2) {
		this.redundancyStr2 = redundancyStr2;
	}

	public String getRedundancyStr3() {
		return redundancyStr3;
	}

	public void setRedundancyStr3(String redundancyStr3) {
		this.redundancyStr3 = redundancyStr3;
	}

	public String getRedundancyStr4() {
		return redundancyStr4;
	}

	public void setRedundancyStr4(String redundancyStr4) {
		this.redundancyStr4 = redundancyStr4;
	}

	public String getRedundancyStr5() {
		return redundancyStr5;
	}

	public void setRedundancyStr5(String redundancyStr5) {
		this.redundancyStr5 = redundancyStr5;
	}

	/**
	 * Static, so the fixed version constant can be read without an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
