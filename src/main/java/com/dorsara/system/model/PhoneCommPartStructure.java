package com.dorsara.system.model;

import java.io.Serializable;
import java.util.List;

/**
 * Node of a part-structure tree; parent and grandparent ids are stored flat on each node rather
 * than as object links.
 */
public class PhoneCommPartStructure implements Serializable {
	/** 实体主键  **/
	public static final String primaryKey = "structureId"; 
	/**
	 * Fixed serial version; changing fields without changing this lets old serialized forms load
	 * with missing or defaulted values.
	 */
	private static final long serialVersionUID = 1L;
	/** 编码*/
	private int structureId; // public int getStructureId() public void setStructureId(int structureId)
	/** '名称',*/
	private String structureName;  // public String getStructureName() public void setStructureName(String structureName) 
	/** '父节点',*/
	private int parentStructureId;  // public int getParentStructureId() public void setParentStructureId(int parentStructureId) 
	/** '祖父节点',*/
	private int parentParentStructureId;  // public int getParentParentStructureId() public void setParentParentStructureId(int parentParentStructureId) 
	/** 节点标识',*/
	private int nodePath;  // public int getNodePath() public void setNodePath(int nodePath) 
	/** '节点全名',*/
	private String nodeFullName;  // public String getNodeFullName() public void setNodeFullName(String nodeFullName) 
	/** '是否子节点',*/
	private boolean isLeaf;  // public boolean getIsLeaf() public void setIsLeaf(boolean isLeaf) 
	/** '子节点数',*/
	private int childCount;  // public int getChildCount() public void setChildCount(int childCount) 
	/* 零件数 */
	private int partCount;
	/** 子文件主键*/
	private int attachmentId; //public int getAttachmentId(),public void setAttachmentId(int attachmentId)
	
	/** 子文件*/
	private List<PhoneCommAttachmentDetail> commAttachmentDetails; //public List<PhoneCommAttachmentDetail> getCommAttachmentDetails(),public void setCommAttachmentDetails(List<PhoneCommAttachmentDetail> commAttachmentDetails)
	
	/** getStructureId **/
	public int getStructureId() {
		return this.structureId;
	}
	/** setStructureId **/
	public void setStructureId(int inValue) {
		this.structureId = inValue;
	}
	/** getStructureName **/
	public String getStructureName() {
		return this.structureName;
	}
	/** setStructureName **/
	public void setStructureName(String inValue) {
		this.structureName = inValue;
	}
	/** getParentStructureId **/
	public int getParentStructureId() {
		return this.parentStructureId;
	}
	/** setParentStructureId **/
	public void setParentStructureId(int inValue) {
		this.parentStructureId = inValue;
	}
	/** getParentParentStructureId **/
	public int getParentParentStructureId() {
		return this.parentParentStructureId;
	}
	/** setParentParentStructureId **/
	public void setParentParentStructureId(int inValue) {
		this.parentParentStructureId = inValue;
	}
	/** getNodePath **/
	public int getNodePath() {
		return this.nodePath;
	}
	/** setNodePath **/
	public void setNodePath(int inValue) {
		this.nodePath = inValue;
	}
	/** getNodeFullName **/
	public String getNodeFullName() {
		return this.nodeFullName;
	}
	/** setNodeFullName **/
	public void setNodeFullName(String inValue) {
		this.nodeFullName = inValue;
	}
	/** getIsLeaf **/
	public boolean getIsLeaf() {
		return this.isLeaf;
	}
	/** setIsLeaf **/
	public void setIsLeaf(boolean inValue) {
		this.isLeaf = inValue;
	}
	/** getChildCount **/
	public int getChildCount() {
		return this.childCount;
	}
	/** setChildCount **/
	public void setChildCount(int inValue) {
		this.childCount = inValue;
	}
	public int getPartCount() {
		return partCount;
	}
	public void setPartCount(int partCount) {
		this.partCount = partCount;
	}
	public int getAttachmentId() {
		return attachmentId;
	}
	public void setAttachmentId(int attachmentId) {
		this.attachmentId = attachmentId;
	}
	public List<PhoneCommAttachmentDetail> getCommAttachmentDetails() {
		return commAttachmentDetails;
	}
	public void setCommAttachmentDetails(
			List<PhoneCommAttachmentDetail> commAttachmentDetails) {
		this.commAttachmentDetails = commAttachmentDetails;
	}
	
	
}
