/*
 * Holds lookup code identifiers as strings and three location-type numbers as ints, grouped in
 * nested static classes and used only as constants with no logic.
 */
package com.dorsara.system.contans;

public class BaseDataCode {
	/**
	 * Reached as BaseDataCode.Base.X; because it is a static nested class, no BaseDataCode
	 * instance is needed.
	 */
	public static final class Base {

		/**
		 * 大类：T
		 * 小类：F
		 * 权限：OF
		 */
		public static final String CODE_BASE_TOF = "TOF";
		/**
		 * 性别
		 */
		public static final String CODE_BASE_SEX = "CDSEX";
		/**
		 * 网络状态
		 */
		public static final String CODE_BASE_NETWORK_STATUS = "CD110002";
		
		/**
		 * 投诉类型
		 */
		public static final String COMPLAIN_TYPE = "CD200005";
		/**
		 * 服务项目
		 */
		public static final String CODE_BASE_SERVICE_PORJECT = "CD200011";
		
		/**
		 * 本周单据汇总
		 */
		public static final String CODE_BASE_SUMMARY_TYPE = "CD000028";
		/**
		 * 模块类型
		 */
		public static final String CODE_BASE_MODULE_TYPE = "CD150009";
		/**
		 * 附件类型
		 */
		public static final String ATTACH_TYPE = "CD150002";
		/**
		 * 业务类型
		 */
		public static final String ATTACH_BUSINESS_TYPE = "CD150001";
		
		/**
		 * 客户名称
		 */
		public static final String CUSTOMER_NAME = "CD0191";

		/**定位类型-上班*/
		public static final int LOC_TYPE_ONDUTY = 32768020;
		/**定位类型下班*/
		public static final int LOC_TYPE_OFFDUTY = 32768021;
		/**定位类型自动定位*/
		public static final int LOC_TYPE_AUTO = 32768022;
		
		/**
		 * A further grouping nested inside Base, so its codes are referenced as
		 * BaseDataCode.Base.CodeNos.X.
		 */
		public static final class CodeNos {
			/**
			 * 安全知识问题
			 */
			public static final String CODE_SAFE_QUE = "CD040009";
			/**
			 * 品牌类型
			 */
			public static final String CODE_BRAND_TYPE = "CD050003";
			
			/**
			 * 问题类型
			 */
			public static final String CODE_QUESION_TYPE = "CD100004";
			/**
			 * 消息类型
			 */
			public static final String CODE_MESSAGE_TYPE = "CD100005";
		}
	}
	
}
