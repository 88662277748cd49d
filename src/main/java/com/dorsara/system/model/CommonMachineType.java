package com.dorsara.system.model;

import java.io.Serializable;

/**
 * @ClassName: CommonMachineType 
 * @Description: 常用机械
 */
public class CommonMachineType implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Unlike CommMachineTypeInfo, the key is given in column style, "category_id", and not as the
	 * field name.
	 */
	public static final String primaryKey = "category_id";

	private int categoryId;// seqid
	private String categoryName;// 组机名称
	private int levelId;
	private String nodeFullName;

	private int clickedNum;// 点击量

	private boolean isLeaf;//是否是叶子节点
	
	/**
	 * 组机ID
	 * 
	 * @return
	 */
	public int getCategoryId() {
		return categoryId;
	}

	/**
	 * 组机ID
	 * 
	 * @param categoryId
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	

	/**
	 * 点击量
	 * 
	 * @return
	 */
	public int getClickedNum() {
		return clickedNum;
	}

	/**
	 * 点击量
	 * 
	 * @param clickedNum
	 */
	public void setClickedNum(int clickedNum) {
		this.clickedNum = clickedNum;
	}

	/**
	 * 组机名称
	 * 
	 * @return categoryName
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * 组机名称
	 * 
	 * @param categoryName
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * 节点全名
	 * 
	 * @return
	 */
	public String getNodeFullName() {
		return nodeFullName;
	}

	/**
	 * 节点全名
	 * 
	 * @param nodeFullName
	 */
	public void setNodeFullName(String nodeFullName) {
		this.nodeFullName = nodeFullName;
	}
	
	/**
	 * 节点级别
	 * 
	 * @return
	 */
	public int getLevelId() {
		return levelId;
	}

	/**
	 * 节点级别
	 * 
	 * @param levelId
	 */
	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}
	
	/**
	 * 是否为子节点
	 * 
	 * @return
	 */
	public boolean isLeaf() {
		return isLeaf;
	}

	/**
	 * 是否为子节点
	 * 
	 * @param isLeaf
	 */
	public void setIsLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}

}
