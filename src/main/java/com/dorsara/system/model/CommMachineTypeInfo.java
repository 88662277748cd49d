package com.dorsara.system.model;

import java.io.Serializable;

/**
 * @ClassName: CommMachineTypeInfo 
 */
public class CommMachineTypeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Names the field that works as the key; it must match the field name categoryId exactly.
	 */
	public static final String primaryKey = "categoryId";

	private int orderNum;// 排序号
	private String categoryName;// 组机名称

	private int categoryId;// 组机ID
	private int parentCategoryId; // 父级组机ID
	private int productId;// 型号id
	private String nodePath;// 节点类型路径
	private int levelId;// 节点级别
	/**
	 * Its getter is getIsLeaf and not isLeaf, so tools that look for bean properties by getter
	 * name will see it as "isLeaf".
	 */
	private boolean isLeaf;// 是否为子节点
	private int machineTypeId;// 工程机械种类
	private String nodeFullName;// 节点全称级别
	
	/**
	 * An int flag, not a boolean, and its values are not checked here.
	 */
	private int isBusy;//是否是常用工程机械分类

	/**
	 * 组机ID
	 * 
	 * @return categoryId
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
	 * 排序号
	 * 
	 * @return orderNum
	 */
	public int getOrderNum() {
		return orderNum;
	}

	/**
	 * 排序号
	 * 
	 * @param orderNum
	 */
	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * 父级组机ID
	 * 
	 * @return parentCategoryId
	 */
	public int getParentCategoryId() {
		return parentCategoryId;
	}

	/**
	 * 父级组机ID
	 * 
	 * @param parentCategoryId
	 */
	public void setParentCategoryId(int parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}

	/**
	 * 节点全称级别
	 * 
	 * @return nodeFullName
	 */
	public String getNodeFullName() {
		return nodeFullName;
	}

	/**
	 * 节点全称级别
	 * 
	 * @param nodeFullName
	 */
	public void setNodeFullName(String nodeFullName) {
		this.nodeFullName = nodeFullName;
	}

	/**
	 * 型号id
	 * 
	 * @return productId
	 */
	public int getProductId() {
		return productId;
	}

	/**
	 * 型号id
	 * 
	 * @param productId
	 */
	public void setProductId(int productId) {
		this.productId = productId;
	}

	/**
	 * 节点类型路径
	 * 
	 * @return nodePath
	 */
	public String getNodePath() {
		return nodePath;
	}

	/**
	 * 节点类型路径
	 * 
	 * @param nodePath
	 */
	public void setNodePath(String nodePath) {
		this.nodePath = nodePath;
	}

	/**
	 * 节点级别
	 * 
	 * @return levelId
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

	public boolean getIsLeaf() {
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

	/**
	 * 工程机械种类
	 * @return
	 */
	public int getMachineTypeId() {
		return machineTypeId;
	}
	/**
	 * 工程机械种类
	 * @param machineTypeId
	 */
	public void setMachineTypeId(int machineTypeId) {
		this.machineTypeId = machineTypeId;
	}

	/**
	 * Holds the frequently used flag as an int.
	 */
	public int getIsBusy() {
		return isBusy;
	}

	public void setIsBusy(int isBusy) {
		this.isBusy = isBusy;
	}

}
