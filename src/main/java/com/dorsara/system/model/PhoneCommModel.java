/*
 * Holds one product model record as a plain serializable bean: identity and names, the category,
 * brand, machine type and product it belongs to, several price figures, warranty and maintenance
 * spans, flags, and create and modify audit fields. Each field is private and reached only through
 * a getter and setter pair that stores and returns the value unchanged, with no checks or derived
 * values. Numeric and flag fields are primitives, so an instance that was never filled reads 0,
 * 0.0 or false rather than null, while text fields read null.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * 手机获取PhoneCommModel实体
 */
public class PhoneCommModel implements Serializable {
	/**
	 * Holds the name of the identifying field as text, matching the modelId field below. It is a
	 * static constant, so it is not part of the serialized state.
	 */
	public static final String primaryKey = "modelId";
	/**
	 * A fixed version number stops Java serialization from computing one from the class shape, so
	 * adding a field does not by itself make older serialized copies unreadable; changing a
	 * field's type still does.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0 when unset, and 0 is also a valid int, so a zero here cannot be told apart
	 * from an instance that was never given a key.
	 */
	private int modelId; //'产品型号编号',

	private String modelName; //'产品型号名称',
	
	/**
	 * Category, brand and machine type are each kept as an id and a name in separate fields; no
	 * setter keeps a name in step with its id.
	 */
	private int categoryId; // '产品大类ID',
	
	private String categoryName; // '产品大类名称',
	
	private int brandId; // '产品品牌ID',
	
	private String brandName; // '产品品牌',
	
	private int machineTypeId; // '机型ID',
	
	private String machineTypeName; // '机型',

	private int productId; // '产品车编号',
	
	private String productName; // '产品车名称',

	private String unit; //'单位',

	private boolean isInstall; //'是否安装套件',

	private int factoryDeptId; //'归属事业部',

	private String remark; //'说明',

	private int orderNum; //'所有权',

	/**
	 * All prices are binary doubles, so decimal amounts such as 0.1 are held only approximately,
	 * and sums may show small rounding errors.
	 */
	private double dPrice; //'平均价格',

	private double lPrice; //'标率价格',
	
	/**
	 * The low and high market prices, like minPrice and maxPrice, are stored independently and set
	 * one at a time; no setter compares them.
	 */
	private double lowPrice; // '市场价下',

	private double hightPrice; // '市场价上',

	private int versionId;//'版本号',

	private String modelNo;//型号编码,

	private int tonId;//'吨位编号',

	private boolean isUse;//'是否启用',

	private boolean isSystem;//'是否系统默认',

	private boolean isDefault;//'是否默认',

	private int showOrder;//'排列顺序',

	private double salePrice;//'售价',

	/**
	 * Warranty days and hours are doubles, so fractional spans such as 1.5 days can be held.
	 */
	private double servDays;//'质保天数',

	private double servHour;//'质保工时',

	private double minPrice;//'最小售价',

	private double maxPrice;//'最大售价',

	private double dayStandWorkhour;//'标准工时',

	private double firstMaintainDays;//'首次保养时长',

	private double usualMaintainDays;//'普通保养时长',

	private int createUserId;//'创建人',

	/**
	 * Dates are kept as plain text; nothing here parses or checks their format, so comparing them
	 * depends on how the text was written.
	 */
	private String createDate;//'创建日期',

	private int lastModifyUserId;//'最后修改人',

	private String lastModifyDate;//'最后修改日期',

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * The getter is named isInstall and the setter setInstall, so JavaBeans-style introspection
	 * sees a property called install rather than isInstall. The same holds for isUse, isSystem and
	 * isDefault.
	 */
	public boolean isInstall() {
		return isInstall;
	}

	public void setInstall(boolean isInstall) {
		this.isInstall = isInstall;
	}

	public int getFactoryDeptId() {
		return factoryDeptId;
	}

	public void setFactoryDeptId(int factoryDeptId) {
		this.factoryDeptId = factoryDeptId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The accessor names keep the lower-case letter after get and set, so JavaBeans introspection
	 * maps getdPrice to a property named dPrice, which matches the field.
	 */
	public double getdPrice() {
		return dPrice;
	}

	public void setdPrice(double dPrice) {
		this.dPrice = dPrice;
	}

	public double getlPrice() {
		return lPrice;
	}

	public void setlPrice(double lPrice) {
		this.lPrice = lPrice;
	}

	public int getVersionId() {
		return versionId;
	}

	public void setVersionId(int versionId) {
		this.versionId = versionId;
	}

	public String getModelNo() {
		return modelNo;
	}

	public void setModelNo(String modelNo) {
		this.modelNo = modelNo;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getTonId() {
		return tonId;
	}

	public void setTonId(int tonId) {
		this.tonId = tonId;
	}

	public boolean isUse() {
		return isUse;
	}

	public void setUse(boolean isUse) {
		this.isUse = isUse;
	}

	public boolean isSystem() {
		return isSystem;
	}

	public void setSystem(boolean isSystem) {
		this.isSystem = isSystem;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public int getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}

	public double getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}

	public double getServDays() {
		return servDays;
	}

	public void setServDays(double servDays) {
		this.servDays = servDays;
	}

	public double getServHour() {
		return servHour;
	}

	public void setServHour(double servHour) {
		this.servHour = servHour;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	public double getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public double getFirstMaintainDays() {
		return firstMaintainDays;
	}

	public void setFirstMaintainDays(double firstMaintainDays) {
		this.firstMaintainDays = firstMaintainDays;
	}

	public double getUsualMaintainDays() {
		return usualMaintainDays;
	}

	public void setUsualMaintainDays(double usualMaintainDays) {
		this.usualMaintainDays = usualMaintainDays;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getMachineTypeName() {
		return machineTypeName;
	}

	public void setMachineTypeName(String machineTypeName) {
		this.machineTypeName = machineTypeName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public int getMachineTypeId() {
		return machineTypeId;
	}

	public void setMachineTypeId(int machineTypeId) {
		this.machineTypeId = machineTypeId;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public double getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(double lowPrice) {
		this.lowPrice = lowPrice;
	}

	/**
	 * The accessors follow the field spelling hightPrice, so any code that binds by property name
	 * must use that spelling.
	 */
	public double getHightPrice() {
		return hightPrice;
	}

	public void setHightPrice(double hightPrice) {
		this.hightPrice = hightPrice;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getLastModifyUserId() {
		return lastModifyUserId;
	}

	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	public String getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(String lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public double getDayStandWorkhour() {
		return dayStandWorkhour;
	}

	public void setDayStandWorkhour(double dayStandWorkhour) {
		this.dayStandWorkhour = dayStandWorkhour;
	}
}
