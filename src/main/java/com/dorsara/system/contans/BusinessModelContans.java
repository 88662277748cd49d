/*
 * Collects string keys, numeric flags and a few shared values used across screens; most keys are
 * strings whose value matches the constant's own name. rootUrl is the only value computed, read
 * once from SystemConfig when the class is first loaded. NEXTPAGETITLE, CURRENTPAGETITLE, TYPETAG,
 * SEARCHTYPE and MENU_INDEX are not final, so they work as process-wide shared state. Any code can
 * overwrite them and every later reader sees the latest write, with no synchronization.
 */
package com.dorsara.system.contans;

import com.dorsara.platform.config.SystemConfig;

public class BusinessModelContans {

	/**
	 * Read during class initialization, so a later change to the "sys.url.root" config entry is
	 * not reflected in this field.
	 */
	public static final String rootUrl = SystemConfig.get("sys.url.root");
	
	/**
	 * Ends in an open "type=" query parameter, so a caller has to append the type value; it begins
	 * with a slash and holds no host.
	 */
	public static final String customWebUrl = "/wx/customer/customer_list.html?type=";
	
	/**
	 * 从别的 activity 点击过来的
	 */
	public static final String FROM_ACTIVITY = "FA";
	
	/**
	 * Not final and starts empty; it keeps whatever value was written last until the process ends.
	 */
	public static String NEXTPAGETITLE = "";
	
	/**
	 * Same rules as NEXTPAGETITLE: mutable, starts empty, last write wins.
	 */
	public static String CURRENTPAGETITLE = "";
	
	/**
	 * 上传文件时，服务端地址
	 */
	public static final String BASE_ADDRESS_SERVLET = "upload/";
	/**
	 * 关于我们
	 */
	public static final String ABOUT_US = "ABOUT_US";
	
	/**
	 * 从会所到门店产生的实体对象
	 */
	public static final String SEARCHLNG = "SEARCHLNG";
	/**
	 * Continues the group under the SEARCHLNG comment above; each of these keys has its own name
	 * as its value, so no two of them clash.
	 */
	public static final String SEARCHLAT = "SEARCHLAT";
	public static final String SEARCHADDR = "SEARCHADDR";
	public static final String DISTANCE = "DISTANCE";
	public static final String MTID = "MTID";
	public static final String MTNAME = "MTNAME";
	public static final String BRANDID = "BRANDID";
	public static final String TRADETYPE = "TRADETYPE";
	public static final String IMG_URL = "IMG_URL";
	public static final String COOP_INFO = "COOP_INFO";
	public static final String SERVER_FEE = "SERVER_FEE";
	public static final String CNTID = "CNTID";
	public static final String CPTID = "CPTID";
	/**
	 * Mutable like the page titles: starts empty and holds the last value assigned by any caller.
	 */
	public static String TYPETAG = "";
	/**
	 * Unlike its neighbours, the value is a short code rather than the constant's own name, so
	 * looking it up by the name text will not match.
	 */
	public static final String MYBBSTYPE ="MBBST";
	public static final String WORK_INFO="WORK_INFO";

	/*帖子*/
	public static final String BBS_THREAD="BBS_THREAD";
	
	public static final String TRADE_INFO = "TRADE_INFO";

	/**
	 * 是否收藏
	 */
	public static final String ISCOL = "ISCOL";
	
	/**
	 * Begins the group of keys with the TRAIN_BOOK_VIEW_ prefix; the next three hold a file path,
	 * an archive path and the file type.
	 */
	public static final String TRAIN_BOOK_VIEW_BOOKID = "TRAIN_BOOK_VIEW_BOOKID";
	
	/**
	 * 文件的绝对路径
	 */
	public static final String TRAIN_BOOK_VIEW_FILE_PATH = "TRAIN_BOOK_VIEW_FILE_PATH";
	
	/**
	 * 文件的压缩包路劲
	 */
	public static final String TRAIN_BOOK_VIEW_FILE_TEMP_PATH = "TRAIN_BOOK_VIEW_FILE_TEMP_PATH";
	
	/**
	 * 区分文件的类型  是 doc pdf
	 */
	public static final String TRAIN_BOOK_VIEW_FILE_TYPE = "TRAIN_BOOK_VIEW_FILE_TYPE";
	
	/**主播关注公用的对象*/
	public class FOLLOW_ENTITY {
		/**主播对象*/
		public static final String FOLLOW = "FOLLOW";
		/**媒体音视对象*/
		public static final String MEDIA = "MEDIA";
	}
	
	/**
	 * An inner (non-static) class, but its members are compile-time constants, so they are still
	 * read as BusinessModelContans.CHANNEL.TO_CHANNEL without an instance.
	 */
	public class CHANNEL{
		/**
		 * TO_CHANNEL and TO_CHANNEL2 both equal 272, so code comparing a received number against
		 * them cannot tell the two apart.
		 */
		public static final int TO_CHANNEL=272;  /*首页选择栏目 标识*/
		public static final int TO_CHANNEL2=272;  /*首页选择栏目 标识*/
		/**
		 * A string key, unlike the two int codes above it in the same class.
		 */
		public static final String CHANNEL_SELECTED="CHANNEL_SELECTED";//加入的数据对象
	}
	
	/**
	 * A general-purpose id key declared apart from the business groups; its value is its name.
	 */
	public static final String KEYID = "KEYID";
	
	/**
	 * 搜索标识 0表示搜索为会所，1表示门店
	 */
	public static int SEARCHTYPE = 1;
	/**
	 * 返回的栏目标识，用于栏目选择列表的回显上个点击的标志
	 */
	public static int MENU_INDEX=0;
	
	/** sharedPreferences文件 */
	public static final String CONFIGFILE = "SP_CONFIGFILE";
	/**
	 * 返回的栏目名称
	 */
	public static final String LEVEL_NAME = "LNA";
	/**
	 * 返回栏目编号
	 */
	public static final String LEVEL_NO = "LNO";
	/**
	 * 返回栏目产品编号
	 */
	public static final String PROSORT_NO = "PNO";
	/**
	 * 返回栏目产品名称
	 */
	public static final String PROSORT_NAME = "PNA";
	
	/**
	 * 发展目前列表跳转到查看详情页面的绑定对象------Start
	 */
	
	/**
	 * 发展目标实体
	 */
	public static final String CUST_SUBJECT_NAME = "CUST_SUBJECT_NAME";
	/**
	 * 发展目标编号
	 */
	public static final String CUST_SUBJECT_TYPEID = "CUST_SUBJECT_TYPEID";
	/**
	 * 再制定发展目标是 是否是别人的
	 */
	public static final String ISMYSUB = "ISMYSUB";
	
	/**
	 * 发展目标列表跳转到查看详情页面的绑定对象------End
	 */
	
	/**
	 * 是否是跨区域
	 */
	public static final String ISCROSS = "ISCROSS";
	

	/**
	 * 配件清单传递的数据字符串
	 */
	public static final String PART_LIST_PARENT_ID = "PART_LIST_PARENT_ID";
	
	/**
	 * 业务编号
	 * */
	public static class BussNo {
		/**
		 * Business numbers are kept as strings and compared as text, not as numbers; 10001 to
		 * 10005 are five digits and the rest have seven.
		 */
		public static final String BUSS_VIP = "10001";
		public static final String BUSS_COOP = "10002";
		public static final String BUSS_WORK = "10003";
		public static final String BUSS_STATION = "10004";
		public static final String BUSS_REPAIR = "10005";
		/**
		 * BBS, TRADE, USED and INDU_INFO follow a seven-digit form, so code that parses these
		 * strings must not assume a fixed length.
		 */
		public static final String BUSS_BBS = "1200201";
		public static final String BUSS_TRADE = "1300201";
		public static final String BUSS_USED = "1300501";
		public static final String BUSS_INDU_INFO = "1400101";
	}
	
	/************** 客户管理常量 *******************/
	/**
	 * 闯入创建  标识
	 */
	public static final String IS_TEMP_DATA = "IS_TEMP_DATA";
	/**
	 * 商品条码
	 */
	public static final String BARCODE = "BARCODE";
	/**
	 * 客户列表
	 */
	public static final String CUSTOMER_LIST = "CUSTOMER_LIST";
	/**
	 * Customer-management keys continue here without their own comments; each value is the
	 * constant's name, so the keys stay distinct.
	 */
	public static final String CUSTOMER_VIEW = "CUSTOMER_VIEW";
	public static final String CUST_NETWORK = "CUST_NETWORK";
	public static final String CUST_MACHINE = "CUST_MACHINE";
	public static final String MACH_INFO = "MACH_INFO";
	public static final String FAULT_CASE = "FAULT_CASE";
	/**
	 * Last of the customer and fault keys; the keys after it follow the same value-equals-name
	 * rule.
	 */
	public static final String FAULT_MACHINE = "FAULT_MACHINE";
	/**
	 * 主图片传递的数据
	 */
	public static final String MAIN_PIC_UPLOAD = "MAIN_PIC_UPLOAD";
	
	/**配件库存*/
	public static final String MACHINE_STOCK = "MACHINE_STOCK";
	
	/**
	 * 客户业务主表
	 */
	public static final String CUSTOMER_APPLICATION = "CUSTOMER_APPLICATION";
	/**
	 * 售后服务业务主表
	 */
	public static final String CUST_SERVICE_CALL = "CUST_SERVICE_CALL";
	/** 客户主表 */
	public static final String LOCAL_FILE_APPLICATION = "LOCAL_FILE_APPLICATION";
	/** 客户明细表 */
	public static final String LOCAL_FILE_APPLICATION_LOC = "LOCAL_FILE_APPLICATION_LOC";

	/**跟进位置表数据*/
	public static final String LOCAL_POINT_INFO_ENTITY ="LOCAL_POINT_INFO_ENTITY";
	/** 日常业务流程标识 */
	public static final String DAILY_WORK_APPLICATION = "DAILY_WORK_APPLICATION";
	/** 工作流程业务表 */
	public static final String WORKFLOW_APPLICATION = "WORKFLOW_APPLICATION";
	
	/** 使用评价 */
	public static final String USED_ASSESS = "USED_ASSESS";
	
	/** 车辆维修记录 */
	public static final String MAINT_STATION= "MAINT_STATION";
	
	/** 会所活动 */
	public static final String EXHIBITION_APPLY= "EXHIBITION_APPLY";
	
	/** 活动列表 */
	public static final String LIST_LOC= "LIST_LOC";
	
	/** 关联位置 */
	public static final String CALLON_PRODUCT_LOC= "CALLON_PRODUCT_LOC";
	/** 关联计划外 */
	public static final String CALLON_PLAN_APPLICATION= "CALLON_PLAN_APPLICATION";
	
	/**销售信息发现申请**/
	public static final String SALE_INFO_DISCOVER_APPLICATION = "SALE_INFO_DISCOVER_APPLICATION";
	
	/**销售机会的审批**/
	public static final String CHANCE_APPLICATION = "CHANCE_APPLICATION";
	/**客户机会审批添加客户申请**/
	public static final String CUSTOMER_CHANCE_APPLICATION = "CUSTOMER_CHANCE_APPLICATION";
	/**客户机会审批客户视图**/
	public static final String CUSTOMER_CHANCE_VIEW = "CHANCE_VIEW";
	/**客户联系审批**/
	public static final String CUSTOMER_CONTACT_APPLICATION = "CUSTOMER_CONTACT_APPLICATION";
	/**客户拜访审批**/
	public static final String CUSTOMER_CALLON_APPLICATION = "CUSTOMER_CALLON_APPLICATION";
	/**客户的申请**/
	public static final String CUSTOMER_MACHINE_APPLICATION = "CUSTOMER_MACHINE_APPLICATION";
	/** 销售机会新增进来 **/
	public static final String SALE_CHANCE_CALLON = "SALE_CHANCE_CALLON";
	/** 销售机会回访 **/
	public static final String SALE_CHANCE_CALLON_RECORD = "SALE_CHANCE_CALLON_RECORD";
	/**客户信息渠道**/
	public static final String CHANNELID = "CHANNELID";
	/** 通知流程标识 **/
	public static final String NOTICE_APPLICATION = "NOTICE_APPLICATION";
	
	/**销售信息协助审批**/
	public static final String SALE_SUPPORT_INFO_APPLICATION = "SALE_SUPPORT_INFO_APPLICATION";
	/**销售信息协助视图**/
	public static final String SALE_SUPPORT_INFO_VIEW = "SALE_SUPPORT_INFO_VIEW";
	
	/**销售项目信息审批**/
	public static final String SALE_PROJECT_INFO_APPLICATION = "SALE_PROJECT_INFO_APPLICATION";
	
	/***************站点***************/
	/**合作区分*/
	public static final String TRAIN_BBS_TYPEID = "TRAIN_BBS_TYPEID";
	
	
	/*****************培训*****************/
	/**
	 * 服务器传入的考试ID
	 */
	public static final String TRAIN_EXAM_ID = "TRAIN_EXAM_ID";
	
	/**
	 * 传递培训考试业务对象
	 */
	public static final String TRAIN_EXAM_OBJECT = "TRAIN_EXAM_OBJECT";
	
	/**
	 * 传递培训题库实体对象
	 */
	public static final String TRAIN_BUG_OBJECT = "TRAIN_BUG_OBJECT";
	
	/** 创建论坛到论坛首页的标号 */
	public static final String TRAIN_BBS_FORUMID = "TRAIN_BBS_FORUMID";
	/** 论坑的专题ID */
	public static final String TRAIN_BBS_TOPICID = "TRAIN_BBS_TOPICID";
	/** 论坑的专题设置名称 */
	public static final String TRAIN_BBS_TOPIC= "TRAIN_BBS_TOPIC";
	/** 创建论坑到论坑帖子列表的的回执标号 */
	public static final String TRAIN_BBS_CATEGORYID = "TRAIN_BBS_CATEGORYID";
	/** 创建论坑到论坑帖子列表的的回执 名称*/
	public static final String TRAIN_BBS_CATEGORYNAME = "TRAIN_BBS_CATEGORYNAME";
	/** 讨论论坑到论坑回复的标识 */
	public static final String TRAIN_BBS_FORUMNAME = "TRAIN_BBS_FORUMNAME";
	
	/** 论坑的专题设置名称 */
	public static final String CUST_BBS_TOPIC= "CUST_BBS_TOPIC";
}
