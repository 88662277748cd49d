/*
 * Fetches paged lists of machine-owning members and of cooperatives from the business endpoints.
 * Every method builds a client, sends page, rows, sort, order, several filter.* parameters and
 * beanStyleName=true, posts, and fills a JEREHPageUtils from the reply's "rows" and "total".
 * phoneZfbMembMach.action yields PhoneCommVipInfo rows and phoneCoopsJson.action yields
 * PhoneMembCoop rows. The variants differ only in filters: type, location and address for
 * searches, or the current member's id from CustomApplication for the "My" and "Col" lists.
 */
package com.dorsara.system.buss.datacontrol;

import android.content.Context;

import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.buss.entity.PhoneMembCoop;
import com.dorsara.system.model.PhoneCommVipInfo;

import java.util.List;

/**
 * Has no state; all methods are static and independent.
 */
public class FindDriverAndProControlService {

	/**
	 * 功能描述：查询驾驶员列表<br>
	 */
	public static JEREHPageUtils getMachOwnerList(Context context,
			int pageIndex, int pageSize,int mtid,double lng,double lat,String address,Boolean isCross,String keyWord) {
		// Created before the try block, so a failure returns this page with loadError set instead
		// of null.
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/phoneZfbMembMach.action");
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			client.putParam("sort", "vip_id");
			client.putParam("order", "desc");
			client.putParam("filter.machineTypeId", mtid);
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			client.putParam("filter.address", address);
			// isCross is a Boolean object, so callers may pass null; HttpJSONSynClient decides how
			// such a value is sent.
			client.putParam("filter.isCross", isCross);
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();

			// hasErrors is not checked; the page is filled from "rows" and "total" whatever the
			// reply, and only an exception sets loadError.
			List<PhoneCommVipInfo> list = client.getList(
					PhoneCommVipInfo.class, "rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils
					.setTotalCount(client.getObject(Integer.class, "total"));
			// The index and size are echoed from the arguments, so a caller can keep paging by
			// incrementing pageIndex.
			jEREHPageUtils.setPageIndex(pageIndex);
			jEREHPageUtils.setPageSize(pageSize);
		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return jEREHPageUtils;
	}
	
	/**
	 * Uses the same endpoint as getMachOwnerList but filters by the fixed bussNo "10001" and the
	 * current member's id instead of type, address and isCross.
	 */
	public static JEREHPageUtils getColMachOwnerList(Context context,
			int pageIndex, int pageSize,double lng,double lat,String keyWord) {
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/phoneZfbMembMach.action");
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			client.putParam("sort", "vip_id");
			client.putParam("order", "desc");
			client.putParam("filter.bussNo", "10001");
			// If CustomApplication holds no member, getVip() returning null makes this throw, and
			// the page comes back with loadError set.
			client.putParam("filter.vipid", ((CustomApplication) context.getApplicationContext()).getVip().getVipId());
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();

			List<PhoneCommVipInfo> list = client.getList(
					PhoneCommVipInfo.class, "rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils
					.setTotalCount(client.getObject(Integer.class, "total"));
			jEREHPageUtils.setPageIndex(pageIndex);
			jEREHPageUtils.setPageSize(pageSize);
		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return jEREHPageUtils;
	}

	/**
	 * 功能描述：查询合作社列表<br>
	 */
	public static JEREHPageUtils getCoopList(Context context, int pageIndex,
			int pageSize,int mtid,double lng,double lat,String address,String keyWord) {
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// This endpoint serves all three cooperative-list methods, each sorting by coop_id in
			// descending order.
			client.setUrl("zfbbussiness/phoneCoopsJson.action");
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			client.putParam("sort", "coop_id");
			client.putParam("order", "desc");
			client.putParam("filter.machineTypeId", mtid);
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			client.putParam("filter.address", address);
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();

			List<PhoneMembCoop> list = client.getList(PhoneMembCoop.class,
					"rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils
					.setTotalCount(client.getObject(Integer.class, "total"));
			jEREHPageUtils.setPageIndex(pageIndex);
			jEREHPageUtils.setPageSize(pageSize);
		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return jEREHPageUtils;
	}

	/**
	 * Filters only by the current member's id and the keyword, with no type or location
	 * parameters.
	 */
	public static JEREHPageUtils getMyCoopList(Context context, int pageIndex,
			int pageSize, String keyWord) {
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/phoneCoopsJson.action");
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			client.putParam("sort", "coop_id");
			client.putParam("order", "desc");
			client.putParam("filter.vipid", ((CustomApplication) context
					.getApplicationContext()).getVip().getVipId());
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();

			List<PhoneMembCoop> list = client.getList(PhoneMembCoop.class,
					"rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils
					.setTotalCount(client.getObject(Integer.class, "total"));
			jEREHPageUtils.setPageIndex(pageIndex);
			jEREHPageUtils.setPageSize(pageSize);
		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return jEREHPageUtils;
	}
	
	/**
	 * Note the argument order here: keyWord comes before lng and lat, unlike getColMachOwnerList.
	 */
	public static JEREHPageUtils getColCoopList(Context context, int pageIndex,
			int pageSize,String keyWord,double lng,double lat) {
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/phoneCoopsJson.action");
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			client.putParam("sort", "coop_id");
			client.putParam("order", "desc");
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			// Combines the fixed bussNo "10002", the location and the current member's id.
			client.putParam("filter.bussNo", "10002");
			client.putParam("filter.vipid", ((CustomApplication) context.getApplicationContext()).getVip().getVipId());
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();

			List<PhoneMembCoop> list = client.getList(
					PhoneMembCoop.class, "rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils
					.setTotalCount(client.getObject(Integer.class, "total"));
			jEREHPageUtils.setPageIndex(pageIndex);
			jEREHPageUtils.setPageSize(pageSize);
		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return jEREHPageUtils;
	}
}
