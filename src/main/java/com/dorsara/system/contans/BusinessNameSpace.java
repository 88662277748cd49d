/*
 * Numbers that identify a backend operation as a pair: a NAME_SPANCE for each business area and a
 * Method number inside that area. They match the two int arguments of BaseControlService.execute.
 * Method numbers restart at 1 in every area, so a method number has no meaning without its
 * namespace. Top-level areas run from 1 to 12, and the nested Contacts and Machine areas take 21
 * and 22. Sale under Base is the only group with no namespace of its own, and its methods start at
 * 11.
 */
package com.dorsara.system.contans;

/**
 * 系统业务控制的命名空间
 */
public class BusinessNameSpace {
	/**************基础模块操作***************/
	
	/**基础业务*/
	public final class Base
	{
		/**
		 * Top-level namespaces are 1 through 12 in declaration order, each used once.
		 */
		public static final int NAME_SPANCE = 1;
		
		/**
		 * Method classes are inner classes holding only compile-time constants, so values are read
		 * statically as BusinessNameSpace.Base.Method.USER_LOGIN.
		 */
		public final class Method
		{
			/**用户登录*/
			public static final int USER_LOGIN = 1;
			/**修改用户信息*/
			public static final int MODIFY_USER_INFO = 2;
		}
	
		/**
		 * Declares no NAME_SPANCE; its method numbers run 11 to 17 and so do not overlap
		 * Base.Method's 1 and 2.
		 */
		public  final class Sale
		{
		  public  final class Method
			 {
		        /**同步基础数据*/
		    	public static final int SYN_BASE_DATA = 11;
		    	/**同步产品数据*/
		    	public static final int SYN_PRODUCT_DATA = 12;
		    	/**同步机型数据*/
		    	public static final int SYN_MODEL_DATA = 13;
		    	/**同步具体经销商产品信息*/
		    	public static final int SYN_DEALER_PRODUCT = 14;
		    	/**同步具体经销商业务片区信息*/
		    	public static final int SYN_PRECINCT_DATA = 15;
		    	/**同步具体经销商业务大区域信息*/
		    	public static final int SYN_AREA_DATA = 16;
		    	/**同步具体经销商机会竞争对手信息*/
		    	public static final int SYN_COMPETE_DEALER_DATA = 17;
		    }
		}

	}
	
	/**************客户管理***************/
	
	public final class Customer
	{
		/**
		 * Customer.Method includes contact and machine operations (5 to 8), while Contacts and
		 * Machine below also carry separate namespaces.
		 */
		public static final int NAME_SPANCE = 2;
		
		/**客户信息*/
		public final class Method
		{
			/**保存或编辑*/
			public static final int SAVE_OR_UPDATE = 1;
			/**获取经销商数量*/
			public static final int GET_CUST_COUNT = 2;
			/**获取经销商列表*/
			public static final int GET_CUSTOMER_LIST = 3;
			/**获取经销商数据*/
			public static final int GET_SINGLE_CUSTOMER = 4;
			/**保存联系人信息*/
			public static final int SAVE_OR_UPDATE_CONTACT = 5;
			/**保存主机信息*/
			public static final int SAVE_OR_UPDATE_MACHINE = 6;
			/**获取联系人列表*/
			public static final int GET_CONTACT_LIST = 7;
			/**获取主机列表*/
			public static final int GET_MACHINE_LIST = 8;
		}
		
		public final class Contacts
		{
			/**
			 * Child namespaces 21 and 22 lie outside the top-level range 1 to 12, so they cannot
			 * collide with it.
			 */
			public static final int NAME_SPANCE = 21;
			
			/**
			 * Contacts and Machine use the same method numbers 1 to 4; only the namespace tells
			 * the two apart.
			 */
			public final class Method
			{
				/**保存或编辑*/
				public static final int SAVE_OR_UPDATE = 1;
				/**同步*/
				public static final int SYNCHRONOUS = 2;
				/**同步所有*/
				public static final int SYNCHRONOUS_ALL = 3;
				/**获取联系人信息*/
				public static final int GET_SINGLE_CONTACT = 4;
			}
		}
		
		public final class Machine
		{
			public static final int NAME_SPANCE = 22;
			
			public final class Method
			{
				/**保存或编辑*/
				public static final int SAVE_OR_UPDATE = 1;
				/**同步*/
				public static final int SYNCHRONOUS = 2;
				/**同步所有*/
				public static final int SYNCHRONOUS_ALL = 3;
				/**获取主机信息*/
				public static final int GET_SINGLE_MACHINE = 4;
			}
		}
	}
	
	/**************计划拜访***************/
	
	public final class Callon
	{
		/**
		 * Callon methods run 1 to 4 with no gaps.
		 */
		public static final int NAME_SPANCE = 3;
		
		public final class Method
		{
			/**保存*/
			public static final int SAVE = 1;
			/**获取计划拜访列表*/
			public static final int GET_LIST = 2;
			/**保存前台系统定位信息*/
			public static final int SAVE_SUPPORT = 3;
			/**获取客户拜访位置信息列表*/
			public static final int GET_LOCATION_LIST = 4;
		}
	}
	
	/**************销售成功记录***************/
	
	public final class SaleSucceed
	{
		public static final int NAME_SPANCE = 4;
		
		/**
		 * Sale success and failure both number their methods 1 to 5, and namespaces 4 and 5
		 * separate them.
		 */
		public final class Method
		{
			/**保存或编辑*/
			public static final int SAVE_OR_UPDATE = 1;
			/**获取成功记录列表*/
			public static final int GET_LIST = 2;
			/**获取成功销售信息*/
			public static final int GET_SINGLE_SUCCEES = 3;
			/**获取成功记录次数信息*/
			public static final int GET_SUCCEES_TOTAL = 4;
			/**生成合同*/
			public static final int CREATE_CONTRACT = 5;
		}
	}
	
	/**************销售失败记录***************/
	
	public final class SaleFailure
	{
		public static final int NAME_SPANCE = 5;
		
		public final class Method
		{
			/**保存或编辑*/
			public static final int SAVE_OR_UPDATE = 1;
			/**获取失败记录列表*/
			public static final int GET_LIST = 2;
			/**获取失败销售信息*/
			public static final int GET_SINGLE_FAILURE = 3;
			/**获取失败记录次数信息*/
			public static final int GET_FAILURE_TOTAL = 4;
			/**获取竞争经销商信息*/
			public static final int GET_COMPETE_DEALER = 5;
		}
	}
	
	/**************销售机会***************/
	
	public final class Chance
	{
		public static final int NAME_SPANCE = 6;
		
		/**
		 * Declared out of order: SAVE_CHANE_CALLBACK is 3 but listed first, and the set still
		 * covers 1 to 3 with no gaps.
		 */
		public final class Method
		{
			/**保存回访*/
			public static final int SAVE_CHANE_CALLBACK = 3;
			/**获取销售机会列表*/
			public static final int GET_CHANCE_LIST = 1;
			/**获取相关客户列表*/
			public static final int GET_CHANCE_CUSTOMER_LIST = 2;
		}
	}
	
	/**************销售协助***************/
	
	public final class Support
	{
		public static final int NAME_SPANCE = 7;
		
		/**
		 * Support has the fewest methods of any area, just 1 and 2.
		 */
		public final class Method
		{
			/**获取协助列表*/
			public static final int GET_LIST = 1;
			/**获取附件列表*/
			public static final int GET_ATTACHMENT_LIST = 2;
		}
	}
	
	/**************机型参数***************/
	
	public final class Model
	{
		public static final int NAME_SPANCE = 8;
		
		/**
		 * GET_PRODUCT_LIST is 3 here, separate from Base.Sale.Method.SYN_PRODUCT_DATA (12), which
		 * uses a different grouping.
		 */
		public final class Method
		{
			/**获取机型列表*/
			public static final int GET_LIST = 1;
			/**获取机型参数信息*/
			public static final int GET_MODEL_PARAMS = 2;
			
			/**获取产品列表*/
			public static final int GET_PRODUCT_LIST = 3;
		}
	}
	
	/**************售后服务订单***************/
	
	public final class ServiceOrder
	{
		public static final int NAME_SPANCE = 9;
		
		/**
		 * Like Support.Method, its list methods share numbers with other areas; the namespace 9 is
		 * what makes each unique.
		 */
		public final class Method
		{
			/**保存或编辑*/
			public static final int SAVE_OR_UPDATE_ORDER = 1;
			/**获取主机列表*/
			public static final int GET_MACH_LIST = 2;
			/**获取维修单列表*/
			public static final int GET_ORDER_LIST = 3;
			/**获取维修经销商列表*/
			public static final int GET_DEALER_LIST = 4;
		}
	}
	
	/**************售后服务处理过程***************/
	
	public final class ServiceProcess
	{
		public static final int NAME_SPANCE = 10;
		
		/**
		 * Methods 1 to 9 cover the start, arrive and finish saves, then lists, counts and request
		 * handling, with no gaps.
		 */
		public final class Method
		{
			/**签到保存或编辑*/
			public static final int SAVE_OR_UPDATE_START = 1;
			/**到达现场保存或编辑*/
			public static final int SAVE_OR_UPDATE_ARRIVED = 2;
			/**离开现场保存或编辑*/
			public static final int SAVE_OR_UPDATE_FINISHED = 3;
			/**获取维修单列表*/
			public static final int GET_DISPATCH_LIST = 4;
			/**获取维修订单列表*/
			public static final int GET_DEALER_CAR_LIST = 5;
			/**获取待处理单据数量*/
			public static final int GET_LIST_COUNTS = 6;
			/**保存维修协助*/
			public static final int SAVE_OR_UPDATE_REQUEST = 7;
			/**获取申请列表*/
			public static final int GET_REQUEST_LIST = 8;
			/**保存申请回执*/
			public static final int SAVE_OR_UPDATE_REQUEST_REPLY = 9;
		}
	}
	
	/**************工程业务***************/
	
	public final class CreditBusiness
	{
		/**
		 * CreditBusiness is namespace 11; its methods run 1 to 3.
		 */
		public static final int NAME_SPANCE = 11;
		
		public final class Method
		{
			/**保存或编辑信用评审报告*/
			public static final int SAVE_OR_UPDATE_REPORT = 1;
			/**获取信用评审调查任务列表*/
			public static final int GET_DISPATCH_LIST = 2;
			/**获取信用评审报告列表*/
			public static final int GET_REPORT_LIST = 3;
		}
	}
	
	/**************其它***************/
	
	public final class Others
	{
		/**
		 * Highest top-level namespace, 12.
		 */
		public static final int NAME_SPANCE = 12;
		
		/**
		 * Ten methods, 1 to 10, the longest contiguous run in any area here.
		 */
		public final class Method
		{
			/**保存拜访定位*/
			public static final int SAVE_LOCATION = 1;
			/**保存日常业务*/
			public static final int SAVE_DAILY_WORK = 2;
			/**获取日常业务列表*/
			public static final int DAILY_WORK_LOGBOOK = 3;
			/**获取通知列表*/
			public static final int GET_NOTICE_LIST = 4;
			/**获取会所活动列表*/
			public static final int GET_EXHIBITION_LIST = 5;
			/**获取二手机列表*/
			public static final int GET_SECONDHAND_MACHINE_LIST = 6;
			/**获取工作汇报列表*/
			public static final int GET_WORK_REPORT_LIST = 7;
			/**获取配件结构列表*/
			public static final int GET_PART_STRUCTURE_LIST = 8;
			/**获取配件基本信息列表*/
			public static final int GET_PART_BASE_LIST = 9;
			/**获取配件机型参数列表*/
			public static final int GET_MODEL_PARAMS_LIST = 10;
		}
	}
}
