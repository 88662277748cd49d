package com.dorsara.system.model;

import java.io.Serializable;

/**
 * 每日工作量
 * 
 */
public class PhoneDailyWork implements Serializable {

	/**
	 * The serialVersionUID is fixed at 1, so stored or transmitted instances still deserialize
	 * after a recompile. Removing fields or changing their types can still break reading old data
	 * while this stays 1.
	 */
	private static final long serialVersionUID = 1L;
	// 业务字段
	private int userId;// 用户id
	private String userName;// 用户姓名
	private int roleId;// 角色id
	/**
	 * The count fields are plain ints with no range check. Negative values are accepted, and an
	 * unset count reads as 0.
	 */
	private int custCount;// 客户数
	private int callonCount;// 拜访次数拜访客户个数
	private int succeedCount;// 修改拜访计划成功个数
	private int failureCount;// 修改拜访计划失败个数
	private int loginCount;// 登陆次数
	private String onDutyTime;// 上班时间
	/**
	 * Longitude and latitude are kept together in one string. This class never parses or checks
	 * that string, so readers must split it themselves.
	 */
	private String onDutyAddress;// 上班时间 经度,纬度
	private int dealerId;// 经销商ID
	private String dealerName;// 经销商名称
	private int deptId;// 部门
	private String deptName;// 部门
	/**
	 * The accessors are getIsGps/setIsGps, so reflection-based bean tools see the property as
	 * "isGps". Renaming them changes that property name for every binder.
	 */
	private boolean isGps;// 获取是是否是GPS
	private String longLatAddress;// 显示在页面上的地址
	/**
	 * longLatVal and longLatAddress are set independently. Nothing keeps the coordinates and the
	 * displayed address consistent.
	 */
	private String longLatVal;// 当前GPS的经度和纬度
	// 基础字段
	private int createUserId;
	private int lastModifyUserId;
	/**
	 * seqId defaults to 0 until set, so a record never assigned an id cannot be told apart from
	 * one whose id is 0.
	 */
	private int seqId;
	/**
	 * createDate is held as a string. No date format is enforced here, so comparing or sorting on
	 * it depends on what callers store.
	 */
	private String createDate;
	private int belongingId;
	private int dealerMakerId;
	private String summary;
	/**
	 * errorMsg is only ever written through its setter. Null means no message has been recorded.
	 */
	private String errorMsg;// 导入是的错误信息
	
	/**
	 * The no-arg constructor leaves ints at 0, the boolean false and strings null. Frameworks that
	 * create instances reflectively need it.
	 */
	public PhoneDailyWork() {
		
	}
	
	/**
	 * 获取seqId
	 * @return 返回 seqId
	 */
	public int getSeqId() {
		return seqId;
	}
	/**
	 * 设置seqId
	 * @param seqId 设置 seqId
	 */
	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}
	/**
	 * 获取userId
	 * @return 返回 userId
	 */
	public int getUserId() {
		return userId;
	}
	/**
	 * 设置userId
	 * @param userId 设置 userId
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}
	/**
	 * 获取userName
	 * @return 返回 userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * 设置userName
	 * @param userName 设置 userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * 获取roleId
	 * @return 返回 roleId
	 */
	public int getRoleId() {
		return roleId;
	}
	/**
	 * 设置roleId
	 * @param roleId 设置 roleId
	 */
	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}
	/**
	 * 获取custCount
	 * @return 返回 custCount
	 */
	public int getCustCount() {
		return custCount;
	}
	/**
	 * 设置custCount
	 * @param custCount 设置 custCount
	 */
	public void setCustCount(int custCount) {
		this.custCount = custCount;
	}
	/**
	 * 获取callonCount
	 * @return 返回 callonCount
	 */
	public int getCallonCount() {
		return callonCount;
	}
	/**
	 * 设置callonCount
	 * @param callonCount 设置 callonCount
	 */
	public void setCallonCount(int callonCount) {
		this.callonCount = callonCount;
	}
	/**
	 * 获取succeedCount
	 * @return 返回 succeedCount
	 */
	public int getSucceedCount() {
		return succeedCount;
	}
	/**
	 * 设置succeedCount
	 * @param succeedCount 设置 succeedCount
	 */
	public void setSucceedCount(int succeedCount) {
		this.succeedCount = succeedCount;
	}
	/**
	 * 获取failureCount
	 * @return 返回 failureCount
	 */
	public int getFailureCount() {
		return failureCount;
	}
	/**
	 * 设置failureCount
	 * @param failureCount 设置 failureCount
	 */
	public void setFailureCount(int failureCount) {
		this.failureCount = failureCount;
	}
	/**
	 * 获取loginCount
	 * @return 返回 loginCount
	 */
	public int getLoginCount() {
		return loginCount;
	}
	/**
	 * 设置loginCount
	 * @param loginCount 设置 loginCount
	 */
	public void setLoginCount(int loginCount) {
		this.loginCount = loginCount;
	}
	/**
	 * 获取onDutyTime
	 * @return 返回 onDutyTime
	 */
	public String getOnDutyTime() {
		return onDutyTime;
	}
	/**
	 * 设置onDutyTime
	 * @param onDutyTime 设置 onDutyTime
	 */
	public void setOnDutyTime(String onDutyTime) {
		this.onDutyTime = onDutyTime;
	}
	/**
	 * 获取onDutyAddress
	 * @return 返回 onDutyAddress
	 */
	public String getOnDutyAddress() {
		return onDutyAddress;
	}
	/**
	 * 设置onDutyAddress
	 * @param onDutyAddress 设置 onDutyAddress
	 */
	public void setOnDutyAddress(String onDutyAddress) {
		this.onDutyAddress = onDutyAddress;
	}
	/**
	 * 获取dealerId
	 * @return 返回 dealerId
	 */
	public int getDealerId() {
		return dealerId;
	}
	/**
	 * 设置dealerId
	 * @param dealerId 设置 dealerId
	 */
	public void setDealerId(int dealerId) {
		this.dealerId = dealerId;
	}
	/**
	 * 获取dealerName
	 * @return 返回 dealerName
	 */
	public String getDealerName() {
		return dealerName;
	}
	/**
	 * 设置dealerName
	 * @param dealerName 设置 dealerName
	 */
	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}
	/**
	 * 获取deptId
	 * @return 返回 deptId
	 */
	public int getDeptId() {
		return deptId;
	}
	/**
	 * 设置deptId
	 * @param deptId 设置 deptId
	 */
	public void setDeptId(int deptId) {
		this.deptId = deptId;
	}
	/**
	 * 获取deptName
	 * @return 返回 deptName
	 */
	public String getDeptName() {
		return deptName;
	}
	/**
	 * 设置deptName
	 * @param deptName 设置 deptName
	 */
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	/**
	 * 获取createDate
	 * @return 返回 createDate
	 */
	public String getCreateDate() {
		return createDate;
	}
	/**
	 * 设置createDate
	 * @param createDate 设置 createDate
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	/**
	 * 获取belongingId
	 * @return 返回 belongingId
	 */
	public int getBelongingId() {
		return belongingId;
	}
	/**
	 * 设置belongingId
	 * @param belongingId 设置 belongingId
	 */
	public void setBelongingId(int belongingId) {
		this.belongingId = belongingId;
	}
	/**
	 * 获取dealerMakerId
	 * @return 返回 dealerMakerId
	 */
	public int getDealerMakerId() {
		return dealerMakerId;
	}
	/**
	 * 设置dealerMakerId
	 * @param dealerMakerId 设置 dealerMakerId
	 */
	public void setDealerMakerId(int dealerMakerId) {
		this.dealerMakerId = dealerMakerId;
	}
	/**
	 * 获取longLatVal
	 * @return 返回 longLatVal
	 */
	public String getLongLatVal() {
		return longLatVal;
	}
	/**
	 * 设置longLatVal
	 * @param longLatVal 设置 longLatVal
	 */
	public void setLongLatVal(String longLatVal) {
		this.longLatVal = longLatVal;
	}
	/**
	 * 获取longLatAddress
	 * @return 返回 longLatAddress
	 */
	public String getLongLatAddress() {
		return longLatAddress;
	}
	/**
	 * 设置longLatAddress
	 * @param longLatAddress 设置 longLatAddress
	 */
	public void setLongLatAddress(String longLatAddress) {
		this.longLatAddress = longLatAddress;
	}
	/**
	 * 获取isGps
	 * @return 返回 isGps
	 */
	public boolean getIsGps() {
		return isGps;
	}
	/**
	 * 设置isGps
	 * @param isGps 设置 isGps
	 */
	public void setIsGps(boolean isGps) {
		this.isGps = isGps;
	}
	/**
	 * 获取summary
	 * @return 返回 summary
	 */
	public String getSummary() {
		return summary;
	}
	/**
	 * 设置summary
	 * @param summary 设置 summary
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}
	/**
	 * 获取createUserId
	 * @return 返回 createUserId
	 */
	public int getCreateUserId() {
		return createUserId;
	}
	/**
	 * 设置createUserId
	 * @param createUserId 设置 createUserId
	 */
	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}
	/**
	 * 获取lastModifyUserId
	 * @return 返回 lastModifyUserId
	 */
	public int getLastModifyUserId() {
		return lastModifyUserId;
	}
	/**
	 * 设置lastModifyUserId
	 * @param lastModifyUserId 设置 lastModifyUserId
	 */
	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}
	/**
	 * 获取errorMsg
	 * @return 返回 errorMsg
	 */
	public String getErrorMsg() {
		return errorMsg;
	}
	/**
	 * 设置errorMsg
	 * @param errorMsg 设置 errorMsg
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
