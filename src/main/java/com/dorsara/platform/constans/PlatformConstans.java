/*
 * Collects fixed values shared across the app alongside static fields that any screen may read or
 * change. The URL fields are read from SystemConfig once, when the class loads, and are null for
 * any missing key. The maps are plain HashMaps with no locking.
 */
package com.dorsara.platform.constans;

import android.graphics.Bitmap;
import android.os.Environment;

import com.dorsara.platform.config.SystemConfig;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Platform-wide constants and process-wide mutable state (screen-to-screen parameters, image cache).
 */
public class PlatformConstans {
	// 服务器根地址（以"/"结尾）
	public static String rootUrl = SystemConfig.get("sys.url.root");
	// 登录接口根地址
	public static String ecRootUrl = SystemConfig.get("sys.url.ecroot");
	// 页面间传递参数
	public static Map<String, Object> OBJECT_MAP = new HashMap<String, Object>();
	// 网络图片缓存 url -> bitmap
	public static Map<String, SoftReference<Bitmap>> IMAGE_OBJECT_MAP = new HashMap<String, SoftReference<Bitmap>>();

	/**
	 * The login screen compares CODE_SUCCESS with equalsIgnoreCase against DataControlResult's
	 * code.
	 */
	public static class CodeFactroy {
		// 与服务器返回的结果码一致
		public static final String CODE_SUCCESS = "0001";// 成功
		public static final String CODE_FAILURE = "0002";// 失败
		public static final String CODE_SERVER_ERROR = "0003";// 服务器错误
		/**
		 * These four are display texts, not result codes.
		 */
		public static final String LOAD_MSG = "正在加载...";
		public static final String LOAD_ORVER_MSG = "加载完成";
		public static final String LOAD_FINISH_MSG = "全部数据加载完毕";
		public static final String LOAD_NOT_READY_MSG = "数据未准备好";
	}

	public static class CommParams {
		// 登录后跳转的页面
		public static Class<?> loginToClass;
		public static Class<?> backToClass;
		/**
		 * Starts at 1, while backTabHostIndex starts at 0.
		 */
		public static int tabHostIndex = 1;
		public static int backTabHostIndex;
	}

	public static class AreaSelectParams {
		// 可选的最深级别，null为不限
		public static Integer LIMIT_LEVEL;
		public static boolean LIMIT_ISLEAF;
	}

	public static class UIConstant {
		public static final int ALERT_BACKRGOUND_ALPHA = 200;
	}

	public static class UserContants {
		// 提示框显示周期（毫秒）
		public static final long ALERT_SHOW_TIME = 2000;
		public static final float DIALOG_BACKGROUND_ALPHA = 0.5f;
		public static boolean NET_RECEIVER_START = false;
	}

	public static class UserInfo {
		// 基础数据缓存天数（负数：缓存日期须晚于今天减去该天数）
		public static final int DATA_CACHE_DAY = -7;
	}

	public static class VersionInfo {
		// 附件下载路径（后接附件ID）
		public static final String downloadAddress = "comm/download.action?attachmentDetailId=";
	}

	/**
	 * PIC_PATH is fixed when the class loads, from the external storage directory at that moment,
	 * and ends with a slash.
	 */
	public static class FileLocation {
		// 拍照图片存储目录
		public static final String PIC_PATH = Environment.getExternalStorageDirectory() + "/qlm_erp/jrcamera/";
	}

	public static class GeocodingApi {
		// 周边POI检索地址，后接"经度,纬度"
		public static final String LOCAL_URL = SystemConfig.get("sys.url.poi");
		// 逆地理编码地址，后接"纬度,经度"
		public static final String POI_LIST = SystemConfig.get("sys.url.geocoder");
	}
}
