/*
 * Reads area rows from the local Phone_Comm_Area table and, when nothing matching is stored there,
 * fetches them from the server and caches them. getAreaProviceLocal, getAreaListLocal,
 * getAreaProvice and the four-argument getAreaList only query the database. getAreaProvince and
 * the two- and three-argument getAreaList call one of those first and post an HTTP request only on
 * a null or empty result. Every row cached here is stamped with currentDate. Exceptions are caught
 * inside each method, so callers get null, or whatever list was obtained before the failure,
 * rather than an exception.
 */
package com.dorsara.system.common.datacontrol;

import android.content.Context;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.system.model.PhoneCommArea;

import java.util.List;

public class AreaControlService {
	/**
	 * Computed once when the class loads, so rows cached later in the same process keep that day's
	 * date even after midnight.
	 */
	private static String currentDate = JEREHCommonDateTools
	.getCurrentDate("yyyy-MM-dd");

	public static List<PhoneCommArea> getAreaProviceLocal(Context ctx) {
		List<PhoneCommArea> areaList = null;
		try {
			Class<PhoneCommArea> c = PhoneCommArea.class;
			// Only rows with level_id 1 are returned, sorted by Show_Order; any exception is
			// dropped and null is returned.
			String sql = "SELECT * FROM Phone_Comm_Area WHERE level_id=1 order by Show_Order";
			areaList = JEREHDBService.list(ctx, c, sql);
		} catch (Exception e) {
		}
		return areaList;
	}

	public static List<PhoneCommArea> getAreaListLocal(Context ctx, int parentId) {
		List<PhoneCommArea> areaList = null;
		try {
			Class<PhoneCommArea> c = PhoneCommArea.class;
			// parentId is an int concatenated directly, e.g. 37 gives parent_area_id=37; rows at
			// any level under that parent match.
			String sql = "SELECT * FROM Phone_Comm_Area WHERE parent_area_id="
					+ parentId + " order by Show_Order";
			areaList = JEREHDBService.list(ctx, c, sql);
		} catch (Exception e) {
		}
		return areaList;
	}

	public static List<PhoneCommArea> getAreaProvice(Context ctx,
			boolean isPrecinct) {
		List<PhoneCommArea> areaList = null;
		try {
			String sql = "SELECT * FROM Phone_Comm_Area WHERE level_id=1 ";
			// With isPrecinct set, the level-1 query also requires is_precinct=1; otherwise every
			// level-1 row matches.
			if (isPrecinct) {
				sql += " and is_precinct=1";
			}
			Class<PhoneCommArea> c = PhoneCommArea.class;
			sql += " order by " + "Show_Order";
			areaList = JEREHDBService.list(ctx, c, sql);
		} catch (Exception e) {
		}
		return areaList;
	}

	public static List<PhoneCommArea> getAreaList(Context ctx, int parentId,
			int levelId, boolean isPrecinct) {
		List<PhoneCommArea> areaList = null;
		try {
			// Filters on both parent and level, e.g. parentId 5 and levelId 2 give
			// parent_area_id=5 AND level_id=2, optionally narrowed to precinct rows.
			String sql = "SELECT * FROM Phone_Comm_Area WHERE parent_area_id="
					+ parentId + " AND level_id=" + levelId;
			if (isPrecinct) {
				sql += " and is_precinct=1";
			}
			Class<PhoneCommArea> c = PhoneCommArea.class;
			sql += " order by " + "Show_Order";
			areaList = JEREHDBService.list(ctx, c, sql);
		} catch (Exception e) {
		}
		return areaList;
	}

	public static List<PhoneCommArea> getAreaProvince(Context context,
			boolean isPrecinct) {
		// Once matching level-1 rows exist locally (only is_precinct=1 rows when isPrecinct is
		// set), the server is not asked again.
		List<PhoneCommArea> areaList = getAreaProvice(context, isPrecinct);
		if (areaList == null || areaList.size() <= 0) {
			try {

				HttpJSONSynClient client = new HttpJSONSynClient(context);
				// isPrecinct picks the remote endpoint, matching the is_precinct filter used on
				// the local side.
				if (isPrecinct) {
					client.setUrl("customer/userAreaTree4P.action");
				} else {
					client.setUrl("customer/allAreaTree4P.action");
				}
				client.putParam("beanStyleName", "true");
				client.post();
				areaList = client.getList(PhoneCommArea.class, null);
				// All level-1 rows are deleted before the fetched ones are saved, so the cached
				// top level is replaced by the server's answer rather than merged with it.
				String dSql = "delete from Phone_Comm_Area WHERE level_id=1";
				JEREHDBService.delete(context, dSql);
				for (PhoneCommArea area : areaList) {
					if (area != null) {
						area.setCacheDate(currentDate);
						JEREHDBService.saveOrUpdate(context, area);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return areaList;
	}

	public static List<PhoneCommArea> getAreaProvince(Context context) {
		// Unlike the overload above, the local check has no precinct filter, and the server call
		// goes to the company tree endpoint with a fixed user id.
		List<PhoneCommArea> areaList = getAreaProviceLocal(context);
		if (areaList == null || areaList.size() <= 0) {
			try {

				HttpJSONSynClient client = new HttpJSONSynClient(context);
				client.setUrl("customer/companyAreaTree4P.action");
				client.setUserId(13L);
				client.putParam("beanStyleName", "true");
				client.post();
				areaList = client.getList(PhoneCommArea.class, null);
				String dSql = "delete from Phone_Comm_Area WHERE level_id=1";
				JEREHDBService.delete(context, dSql);
				for (PhoneCommArea area : areaList) {
					if (area != null) {
						area.setCacheDate(currentDate);
						JEREHDBService.saveOrUpdate(context, area);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return areaList;
	}

	public static List<PhoneCommArea> getAreaList(Context context,
			int parentAreaId) {
		// Children already cached for parentAreaId are returned without a network call.
		List<PhoneCommArea> areaList = getAreaListLocal(context, parentAreaId);
		if (areaList == null || areaList.size() <= 0) {
			try {
				HttpJSONSynClient client = new HttpJSONSynClient(context);
				client.setUrl("customer/companyAreaTree4P.action");
				client.setUserId(13L);
				client.putParam("beanStyleName", "true");
				client.putParam("id", parentAreaId);
				client.post();
				areaList = client.getList(PhoneCommArea.class, null);
				// Only the children of parentAreaId are cleared and replaced; other branches of
				// the cached tree are left as they are.
				String dSql = "delete from Phone_Comm_Area WHERE parent_area_id="
						+ parentAreaId;
				JEREHDBService.delete(context, dSql);
				for (PhoneCommArea area : areaList) {
					if (area != null) {
						area.setCacheDate(currentDate);
						JEREHDBService.saveOrUpdate(context, area);
					}
				}
			} catch (Exception e) {
			}
		}
		return areaList;
	}

	public static List<PhoneCommArea> getAreaList(Context context,
			int parentAreaId, boolean isPrecinct) {
		// The local lookup ignores isPrecinct, so children cached through either endpoint satisfy
		// both modes; isPrecinct only picks the remote endpoint.
		List<PhoneCommArea> areaList = getAreaListLocal(context, parentAreaId);
		if (areaList == null || areaList.size() <= 0) {
			try {
				HttpJSONSynClient client = new HttpJSONSynClient(context);
				if (isPrecinct) {
					client.setUrl("customer/userAreaTree4P.action");
				} else {
					client.setUrl("customer/allAreaTree4P.action");
				}
				client.putParam("beanStyleName", "true");
				client.putParam("id", parentAreaId);
				client.post();
				areaList = client.getList(PhoneCommArea.class, null);
				String dSql = "delete from Phone_Comm_Area WHERE parent_area_id="
						+ parentAreaId;
				JEREHDBService.delete(context, dSql);
				for (PhoneCommArea area : areaList) {
					if (area != null) {
						area.setCacheDate(currentDate);
						JEREHDBService.saveOrUpdate(context, area);
					}
				}
			} catch (Exception e) {
			}
		}
		return areaList;
	}

}
