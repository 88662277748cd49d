/*
 * Fetches drop-down and base-code data directly from the server through HttpJSONSynClient, with no
 * local caching. Each method builds one post and reads a list from a named path in the JSON reply.
 * Each method logs any exception instead of throwing and returns the value it held when the
 * failure happened.
 */
package com.dorsara.system.common.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.model.PhoneSpinnerValueEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下拉数据服务类
 * 
 */
public class DropDownDataService {
	/**
	 * 获取普通下拉框数据
	 * 
	 * @return
	 */
	public static List<PhoneCommBaseCodeDetail> getDropDownData(Context ctx,
			String url, String name, Object[][] params) {
		// Collections.emptyList() is immutable, so a caller that gets it back after a failure
		// cannot add to it.
		List<PhoneCommBaseCodeDetail> list = Collections.emptyList();
		if (params == null) {
			Object[][] temp = {};
			params = temp;
		}
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(ctx);
			client.setUrl(url);

			// Each row is a key and value pair, e.g. {{"id", 3}} posts id=3; every row needs at
			// least two elements.
			for (Object[] o : params) {
				client.putParam(o[0].toString(), o[1]);
			}

			client.post();
			list = client.getList(PhoneCommBaseCodeDetail.class, name);
		} catch (Exception e) {
			Log.e("text", e.getMessage(), e);
		}
		return list;
	}

	/***
	 * 获取基础代码值
	 * 
	 * @param codeIds
	 *            :基础代码id数组
	 * @return: Map:{key:基础代码id,value:List<PhoneCommBaseCodeDetail>列表}
	 * */
	public static Map<String, List<PhoneCommBaseCodeDetail>> getCodeMap(
			Context ctx, String... codeIds) {
		java.util.Map<java.lang.String, java.util.List<PhoneCommBaseCodeDetail>> map = java.util.Collections
				.emptyMap();
		if (codeIds != null && codeIds.length != 0) {
			Map<String, List<PhoneCommBaseCodeDetail>> map2 = new HashMap<String, List<PhoneCommBaseCodeDetail>>();
			try {
				// Ids are joined with "|" and the trailing bar is cut off, e.g. A and B give A|B,
				// all sent in one request.
				String types = "";
				for (String s : codeIds) {
					types += s + "|";
				}
				types = types.substring(0, types.length() - 1);
				HttpJSONSynClient client = new HttpJSONSynClient(ctx);
				client.setUrl("basedata/baseCodeMap4P.action");
				client.putParam("codeType", types);
				client.post();

				// Each id is read from map.<id> in the same reply; if one read fails, the ids read
				// before it stay in the returned map.
				for (String s : codeIds) {
					List<PhoneCommBaseCodeDetail> beans = client.getList(
							PhoneCommBaseCodeDetail.class, "map." + s);
					map2.put(s, beans);
				}
			} catch (Exception e) {
				Log.e("json", e.getMessage(), e);
			}
			map = map2;
		}
		return map;
	}

	/***
	 * 获取业务id列表
	 * 
	 * @param ctx
	 * @param businessTypeId
	 *            ：业务类型id
	 * @return: List<PhoneSpinnerValueEntity>
	 */
	public static List<PhoneSpinnerValueEntity> getBusIdList(Context ctx,
			int businessTypeId) {
		List<PhoneSpinnerValueEntity> list = new ArrayList<PhoneSpinnerValueEntity>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(ctx);
			client.setUrl("basedata/busIdMap4P.action");
			client.putParam("businessTypeId", businessTypeId);
			client.post();
			// The reply is keyed by the type id, e.g. businessTypeId 7 is read from map.7.
			list = client.getList(PhoneSpinnerValueEntity.class, "map."
					+ businessTypeId);
		} catch (Exception e) {
			Log.e("json", e.getMessage(), e);
		}
		return list;
	}

	/***
	 * 获取业务附件类型列表
	 * 
	 * @param ctx
	 * @param businessTypeId
	 *            ：业务类型id
	 * @return: List<PhoneCommBaseCodeDetail>
	 */
	public static List<PhoneCommBaseCodeDetail> getBusAttTypeList(Context ctx,
			int businessTypeId) {
		// Starts as a mutable empty list, which is returned unchanged if the request fails.
		List<PhoneCommBaseCodeDetail> list = new ArrayList<PhoneCommBaseCodeDetail>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(ctx);
			client.setUrl("basedata/busAttTypeMap4P.action");
			client.putParam("businessTypeId", businessTypeId);
			client.post();
			list = client.getList(PhoneCommBaseCodeDetail.class, "map."
					+ businessTypeId);
		} catch (Exception e) {
			Log.e("json", e.getMessage(), e);
		}
		return list;
	}
}
