/*
 * Groups app-wide constants and some shared mutable state into nested classes. The non-static
 * nested classes hold only compile-time constants, which Java allows in inner classes, so they are
 * read as Constans.DB.DATABASE_NAME with no instance. User, CodeFactory and Cache are static
 * nested classes whose public static fields are not final, so any code can change them and the
 * values are shared across the whole process.
 */
package com.dorsara.platform.tools.constans;

import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.system.base.PageFlowEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constans {
	// 数据库表ID
	public static final int DOCUMENT_ID = 1;

	// 时间段间隔执行时间(定时请求)- 分
	public static final int TIME_PERIOD_DATA_FOR_UPDATE = 30;

	// 时间段间隔执行时间(定时请求)- 秒
	public static final int TIME_DELAY_DATA_FOR_UPDATE = 3;

	/** 用户状态 **/
	public static class User {
		/**
		 * Held only in memory, so it reads false again after each process start.
		 */
		public static boolean isLogin = false;
	}

	public static class CodeFactory {
		/**
		 * These codes are not final, so any code can change them; compare them with equals against
		 * the current fields.
		 */
		public static String CODE_SUCCESS = "0001";// 成功
		public static String CODE_FAILURE = "0002";// 失败
		public static String CODE_SERVER_ERROR = "0003";// 服务器错误
	}

	public class Animation {
		public static final int PUSH_DOWN = 1;
		public static final int PUSH_UP = 2;
		public static final int ROTATION = 3;
		public static final int FADE = 4;
		public static final int SLIDE_IN = 5;
		public static final int SLIDE_LEFT = 6;
		public static final int SLIDE_RIGHT = 7;
	}

	public class DB {
		public static final String DATABASE_NAME = "MSA_SALE_DB";
		public static final int DATABASE_VERSION = 4;
	}

	/**
	 * Relative directory segments that each end in a slash, so they join directly, e.g. DIR_ROOT +
	 * DIR_IMG gives qlm_erp/img/.
	 */
	public class FilePath {
		// sdcard（内存卡）根目录
		public static final String DIR_ROOT = "qlm_erp/";
		// 存储xml目录
		public static final String DIR_XML = "xml/";
		// 存储日志目录
		public static final String DIR_LOG = "jerei_phone_logs/";
		// 员工id存储目录
		public static final String CLIENT_ID = "client_id/";
		// 图片存储目录
		public static final String DIR_IMG = "img/";
		// 部门图片存储目录
		public static final String DIR_IMG_PART = "partimg/";
		// 文件数据存储目录——资源目录
		public static final String DIR_RES = "res/";
		// 临时文件
		public static final String TEMP_RES = "temp/";
		// 拍照图片存储目录
		public static final String DIR_JRCAMERA = "jrcamera/";
		// 公告文件存储目录
		public static final String DIR_NOTICE = "notice/";
		// 支持图片存储目录
		public static final String DIR_SUPPORT = "support/";
		// 论坛文件存储目录
		public static final String DIR_BBS_FILE = "bbs/";
		// 图书文件存储目录
		public static final String DIR_BOOK_FILE = "book/";
		// 其他文件存储目录
		public static final String DIR_OTHER_FILE = "other/";
		// 图片缓存目录
		public static final String DIR_PIC_CACHE = "jrmWm/";
		// 图片选择缓存目录
		public static final String DIR_PIC_PICKER = "picpicker/";
	}

	/**
	 * File文件夹类型
	 * 
	 */
	public class FileType {
		/**
		 * Folder type tags whose values equal their field names.
		 */
		public static final String APK = "APK";
		public static final String TRAIN_BOOK = "TRAIN_BOOK";
		public static final String NOTICE = "NOTICE";
		public static final String SUPPORT = "SUPPORT";
		public static final String DIR = "DIR";
		public static final String RES = "RES";
	}

	public class FileState {
		/**
		 * NONE is 0, the value an int field holds before it is set, so an unset state reads as
		 * NONE.
		 */
		public static final int NONE = 0;
		public static final int NEED_UPDATE = 1;
		public static final int UPDATING = 2;
		public static final int FINISHED = 3;
		public static final int PAUSED = 4;
	}

	/**
	 * DT_NORMAL is 0, so an unset int download type reads as a plain URL download.
	 */
	public class DownloadType {
		// 没有协议文件（直接根据URL下载）
		public static final int DT_NORMAL = 0;
		// 获取协议文件，根据协议下载
		public static final int DT_PROTOCAL = 1;
		// 有些下载需要处理
		public static final int DT_PROCESS = 2;
	}

	/**
	 * Preferences文件
	 * 
	 */
	public class Preference {
		/**
		 * Key names for entries in a preferences store.
		 */
		public static final String PREFERENCE_LOCATION = "app_location";
		public static final String PREFERENCE_VERSION = "app_version";
		// 文件路径标识（固定值）
		public static final String PREFERENCE_ROOT = "root";
		public static final String PREFERENCE_DIR = "dir";
		public static final String PREFERENCE_RES = "res";
	}

	/**
	 * 缓存数据
	 * 
	 * IS_NEED_UPDATE：本次Activity周期中是否更新资源文件；
	 * IS_RESC_UPDATING：资源文件是否正在下载更新
	 */
	public static class Cache {
		/**
		 * 系统版本更新 ，默认为true，保证每个activity周期只能弹出一次
		 */
		public static boolean SHOW_VERSION_DIALOG_THIS_PERIOD = true;
		/**
		 * Plain ArrayList and HashMap instances, created once when Cache is first used; use from
		 * more than one thread needs outside locking.
		 */
		public static List<PageFlowEntity> PAGE_FLOW = new ArrayList<PageFlowEntity>();
		// 缓存数据
		public static Map<String, Object> CACHE_DATA = new HashMap<String, Object>();
		// 包含所有需要下载的资源文件信息
		public static Map<String, PhoneLocalFile> downFileMap = new HashMap<String, PhoneLocalFile>();
		/**
		 * A fresh process starts wanting an update, with none in progress.
		 */
		public static boolean IS_NEED_UPDATE = true;
		public static boolean IS_RESC_UPDATING = false;
	}

	/**
	 * 广播接收器ACTION
	 * 
	 */
	public class Broadcast {
		/**
		 * Intent action strings; a receiver must register with exactly the same text for a
		 * broadcast to reach it.
		 */
		public final static String BROADCAST_ACTION_DOWNLOAD_BBS = "com.valdafen.oa.action.download.bbs";
		public final static String BROADCAST_ACTION_DOWNLOAD_NOTICE_ATT = "com.valdafen.oa.action.download.notice.att";
		public final static String BROADCAST_ACTION_DOWNLOAD_SUPPORT_ATT = "com.valdafen.oa.action.download.support.att";
		public final static String BROADCAST_ACTION_DOWNLOAD_APK = "com.valdafen.oa.action.download.apk";
		public final static String BROADCAST_ACTION_UPDATE_DATABASE = "com.valdafen.oa.action.update_database";
		public final static String BROADCAST_ACTION_DOWNLOAD_PROCESS = "com.valdafen.oa.action.download.process";
	}

	/**
	 * 网络类型：2G、3G、4G、WIFI类型
	 */
	public class Network {
		/**
		 * Network kinds as ints with NONE as 0; the 2G to 4G values equal their generation number.
		 */
		public final static int NETTYPE_NONE = 0;
		public final static int NETTYPE_WIFI = 1;
		public final static int NETTYPE_2G = 2;
		public final static int NETTYPE_3G = 3;
		public final static int NETTYPE_4G = 4;
	}

}
