/*
 * Supplies lists of base-code detail rows from Phone_Comm_Base_Code_Detail. CD0191 is read from
 * the local table. Brand and service types go through a date-limited local cache backed by remote
 * lookups in other control services. Standards and products are always fetched remotely and then
 * written to the table. Rows written here get an id of typeNo plus "_" plus value, so refetching
 * the same code reuses one id.
 */
package com.dorsara.system.common.datacontrol;

import android.content.Context;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.system.buss.datacontrol.CustCallsControlService;
import com.dorsara.system.buss.datacontrol.FindRepairControlService;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;

import java.util.List;

public class BaseDataControlService {
	public static List<PhoneCommBaseCodeDetail> getBaseDataList(Context ctx,
			String type) {
		// clearMap runs first, so the map check below always finds null and the CD0191 list is
		// reread from the database on every call.
		clearMap();
		List<PhoneCommBaseCodeDetail> list = null;
		String baseSQL = "SELECT * FROM Phone_Comm_Base_Code_Detail WHERE ";
		// Only CD0191, in any letter case, produces a list; other types return null, and a null
		// type throws. The query uses type as passed, while the map key is always upper-case.
		if (type.equalsIgnoreCase("CD0191")) {

			if (null == PlatformConstans.OBJECT_MAP.get("CD0191")) {
				PlatformConstans.OBJECT_MAP.put("CD0191", JEREHDBService.list(ctx,
						PhoneCommBaseCodeDetail.class, baseSQL
								+ "type_no='" + type + "'"
								+ " ORDER BY show_order ASC"));
			}
			list = (List<PhoneCommBaseCodeDetail>) PlatformConstans.OBJECT_MAP.get("CD0191");
		}
		return list;
	}

	// 清除缓存的基础数据
	public static void clearMap() {
		PlatformConstans.OBJECT_MAP.put("CD0191", null);

	}

	public static List<PhoneCommBaseCodeDetail> getBaseDataListCache(
			Context ctx, String typeNo) {
		Class c = PhoneCommBaseCodeDetail.class;
		// Only rows whose cache_date is later than the date getAfterDate gives for DATA_CACHE_DAY
		// count as fresh; yyyy-MM-dd strings sort in date order, so the string comparison in SQL
		// works.
		String cacheDate = JEREHCommonDateTools.getAfterDate(
				"yyyy-MM-dd", PlatformConstans.UserInfo.DATA_CACHE_DAY);
		String baseSQL = "SELECT * FROM Phone_Comm_Base_Code_Detail WHERE type_no='"
				+ typeNo + "' and cache_date > '" + cacheDate + "'";
		return JEREHDBService.list(ctx, c, baseSQL + " ORDER BY show_order ASC");
	}

	/**
	 * 获取品牌
	 * @param ctx
	 * @param typeNo
	 * @return
	 */
	public static List<PhoneCommBaseCodeDetail> getBrandType(Context ctx,
			String typeNo) {
		List<PhoneCommBaseCodeDetail> list = getBaseDataListCache(ctx, typeNo);

		// A stale or empty cache triggers a remote fetch; if that also yields nothing, the empty
		// or null local result is returned.
		if (list == null || list.isEmpty()) {
			List<PhoneCommBaseCodeDetail> brandTypeList = CustCallsControlService.getBrandTypeList(ctx);
			if (brandTypeList != null && !brandTypeList.isEmpty()) {
				String currentDate = JEREHCommonDateTools
						.getCurrentDate("yyyy-MM-dd");
				for (PhoneCommBaseCodeDetail bean : brandTypeList) {
					bean.setTypeNo(typeNo);
					// bean.getValue() must be non-null; e.g. typeNo BRAND and value 4 give the id
					// BRAND_4.
					bean.setId(typeNo + "_" + bean.getValue().toString());
					bean.setCacheDate(currentDate);
					JEREHDBService.saveOrUpdate(ctx, bean);
				}
				return brandTypeList;
			}
		}
		return list;
	}

	/**
	 * 获取车型规格
	 * @param ctx
	 * @param typeNo
	 * @param mtid
	 * @return
	 */
	public static List<PhoneCommBaseCodeDetail> getStandard(Context ctx,
			String typeNo, int mtid) {
		// Always fetched remotely; the rows saved here get no cache date, and a null list throws
		// from the loop.
		List<PhoneCommBaseCodeDetail> list = FindRepairControlService
				.getStandardList(ctx, mtid);
		for (PhoneCommBaseCodeDetail bean : list) {
			bean.setTypeNo(typeNo);
			bean.setId(typeNo + "_" + bean.getValue().toString());
			JEREHDBService.saveOrUpdate(ctx, bean);
		}
		return list;
	}

	/**
	 * 获取产品名称/型号
	 * @param ctx
	 * @param typeNo
	 * @return
	 */
	public static List<PhoneCommBaseCodeDetail> getProduct(Context ctx,
			String typeNo) {
		// Same pattern as getStandard but for products, with no filter argument and no cache date.
		List<PhoneCommBaseCodeDetail> list = OtherControlService
				.getProductList(ctx);
		for (PhoneCommBaseCodeDetail bean : list) {
			bean.setTypeNo(typeNo);
			bean.setId(typeNo + "_" + bean.getValue().toString());
			JEREHDBService.saveOrUpdate(ctx, bean);
		}
		return list;
	}

	/**
	 * 获取服务类型
	 * @param ctx
	 * @param typeNo
	 * @return
	 */
	public static List<PhoneCommBaseCodeDetail> getServTypeData(Context ctx,
			String typeNo) {
		List<PhoneCommBaseCodeDetail> list = getBaseDataListCache(ctx, typeNo);

		if (list == null || list.isEmpty()) {
			List<PhoneCommBaseCodeDetail> servTypeList = CustCallsControlService.getServTypeList(ctx);
			if (servTypeList != null && !servTypeList.isEmpty()) {
				String currentDate = JEREHCommonDateTools
						.getCurrentDate("yyyy-MM-dd");
				for (PhoneCommBaseCodeDetail bean : servTypeList) {
					bean.setTypeNo(typeNo);
					bean.setId(typeNo + "_" + bean.getValue().toString());
					bean.setCacheDate(currentDate);
					JEREHDBService.saveOrUpdate(ctx, bean);
				}
				return servTypeList;
			}
		}
		return list;
	}

	public static List<PhoneCommBaseCodeDetail> getServDivisionData(
			Context ctx, String typeNo, int servTypeNo) {
		// Passed straight through from the remote service; nothing is saved locally and typeNo
		// does not affect the result.
		List<PhoneCommBaseCodeDetail> list = CustCallsControlService
				.getServDivisionList(ctx, servTypeNo);
		return list;
	}
}
