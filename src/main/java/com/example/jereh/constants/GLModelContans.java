/*
 * Shared constants for the app: string keys for PlatformConstans.OBJECT_MAP entries and stored
 * preferences, and numeric type and status codes grouped in inner classes. COMPLAINT_LIST_KEYID
 * links the complaint list to the detail screen. A few public static fields hold mutable values
 * that any class can read and change.
 */
package com.example.jereh.constants;

public class GLModelContans
{
	public static final int APP_TYPE = 1000288;
	public static final String QUESTION_PAPER_HEAD_ID = "QUESTION_PAPER_HEAD_ID";

	public static final String SETTING_AGENT_SELECTED_LIST = "SETTING_AGENT_SELECTED_LIST";

	/**
	 * Mutable, with no value set here, so it is null until some caller assigns it.
	 */
	public static String pointMallUrl;
	public static final String SETTING_NETWORK_ENTITY = "SETTING_NETWORK_ENTITY";
	
	public class UserInfo
	{
		public static final String SHAREDPREFERENCES_NAME = "gzlt_userinfo";
		public static final String LOGIN_ACCOUNT = "LOGIN_ACCOUNT";
		public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
		public static final String LOGIN_IS_REMEMBER = "LOGIN_IS_REMEMBER";
		public static final String KEY_GUIDE_ACTIVITY = "guide_activity";// 欢迎页面

	}

	/**
	 * Mutable flag shared process-wide; every reader sees the last value written by any caller.
	 */
	public static boolean isConfirm = false;
	
	public static final String TIRE_SALE_INFO_KEYID = "TIRE_SALE_INFO_KEYID";
	/**
	 * Mutable and shared process-wide; starts at 1.
	 */
	public static int isBuyOrSale = 1;// 购进销售 1：表示购进 2：表示销售
	public static final String TYPEID = "TYPEID";
	// 投诉状态
	public class ComplaintDealStatus
	{
		public static final long COMPLAINT_DEAL_STATUS_DEAL = 1000289;// 已处理
		public static final long COMPLAINT_DEAL_STATUS_NOT_DEAL = 1000290;// 未处理
	}
	
	// 投诉状态
		public class TireSaleHistoryDealStatus
		{
			/**
			 * The same constant names recur in ComplaintDealStatus and ServiceHistoryStatus with
			 * other values, so always qualify them by class; here the handled code is higher than
			 * the unhandled one.
			 */
			public static final long COMPLAINT_DEAL_STATUS_DEAL = 1000312;// 已处理
			public static final long COMPLAINT_DEAL_STATUS_NOT_DEAL = 1000311;// 未处理
		}
	// 投诉类型
	public class SpcType
	{
		/**
		 * SPC_TYPE below holds other codes for similar categories, so the two classes are not
		 * interchangeable.
		 */
		public static final int TIRE_SALE_SPCTYPE = 1000298;// 轮胎销售
		public static final int SERVICE_SPCTYPE = 1000300;// 轮胎服务
		public static final int GUARANTEE_SPCTYPE = 1000299;// 轮胎质保
	}

	public class TireSaleApplication
	{
		public static final String TIRE_SALE_FROM_SHOP = "TIRE_SALE_FROM_SHOP";
		// 确认信息
		public static final String TIRE_SALE_CONFIRM_SAILID = "TIRE_SALE_CONFIRM_SAILID";
		public static final String TIRE_SALE_CONFIRM_INFO = "TIRE_SALE_CONFIRM_INFO";
		public static final String TIRE_SALE_STATUS = "TIRE_SALE_STATUS";
	}

	//轮胎服务
	public static final String Service_History_info_serviceId = "Service_History_info_serviceId";

	public class WEB_VIEW
	{
		public static final String titile = "WEB_VIEW_TITLE";
		public static final String url = "WEB_VIEW_URL";
	}

	// 轮胎质保维修
	public class ServiceHistoryStatus
	{
		public static final long COMPLAINT_DEAL_STATUS_DEAL = 1000320;// 已处理
		public static final long COMPLAINT_DEAL_STATUS_NOT_DEAL = 1000321;// 未处理
	}
	
	public class RoleType
	{
		public static final int MAMBER = 1000286;// 会员
	}
	
	public class SPC_TYPE
	{
		public static final int TIRE_SALE =1000524;	//轮胎销售
		public static final int GARANTEE =1000525;	//轮胎质保
		public static final int QUESTION = 1000526;	//问卷调查
		public static final int PONINT_CHANGE = 1000368;	//积分兑换
	}
	
	
	/**
	 * Written by ComplaintListView on a row tap and read by ComplaintViewActivity to choose which
	 * complaint to load.
	 */
	public static final String COMPLAINT_LIST_KEYID = "COMPLAINT_LIST_KEYID";
	
	public static final String SETTINGHISTORY = "SETTINGHISTORY";//设置
	
	/**
	 * As a full-string match it accepts 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine
	 * more digits; a number starting "16" fails.
	 */
	public static final String PHONE_LIMIT = "[1][34578]\\d{9}";
	public static final String NEW_HELP_LIST_NETWORKID = "NEW_HELP_LIST_NETWORKID";
		
	public static final String NOTICE_LIST_KEYID = "NOTICE_LIST_KEYID";
	public static final String USER_CENTER_LIST_TITLE = "USER_CENTER_LIST_TITLE";
}
