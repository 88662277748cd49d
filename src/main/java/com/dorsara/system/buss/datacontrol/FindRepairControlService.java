/*
 * Wraps server actions of a repair-finding feature as static calls. Each call builds its own
 * HttpJSONSynClient, sets an action path plus parameters, beans or lists, and posts. Right after
 * post it reads typed values from named JSON keys. Paged station queries fill a JEREHPageUtils
 * with rows, total and the paging input, and flag a load error on exception. Location queries map
 * station or repair rows into PhoneLatLng markers. Save methods return a DataControlResult whose
 * code separates success, server-reported errors and exceptions. No state is kept between calls;
 * the only outside state read is the application's current vip, for member ids.
 */
package com.dorsara.system.buss.datacontrol;

import android.content.Context;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.buss.entity.PhoneMachRepair;
import com.dorsara.system.buss.entity.PhoneMaintStation;
import com.dorsara.system.buss.entity.PhoneMembCoop;
import com.dorsara.system.buss.entity.PhoneMembCoopMach;
import com.dorsara.system.buss.entity.PhoneMembMach;
import com.dorsara.system.buss.entity.PhoneWorkInfo;
import com.dorsara.system.model.CommBrand;
import com.dorsara.system.model.CommMachineTypeInfo;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.model.PhoneLatLng;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class FindRepairControlService {

	/**
	 * 根据位置、机型获取就近维修点列表
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @param mtid
	 * @param lat
	 * @param lng
	 * @param brandid
	 * @param address
	 * @return
	 */
	public static JEREHPageUtils getNearMaintStationList(Context context, int pageIndex, 
			int pageSize, String keyWord, int mtid, double lat, double lng, int brandid, String address) {
		// Created before the try so a failed request still returns an object; callers check the
		// load-error flag rather than testing for null.
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/phoneStationsJson.action");
			// The page, rows, sort and order entries are the same in all three station list
			// queries; only the filter entries and the member id differ between them.
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			client.putParam("sort", "station_id");
			client.putParam("order", "desc");
			// Address, coordinates, machine type and brand are sent exactly as given, including
			// zero ids or a null address.
			client.putParam("filter.address", address);
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			client.putParam("filter.machineTypeId", mtid);
			client.putParam("filter.brandId", brandid);
			client.putParam("filter.keyWord", keyWord);
			// Every read request here sends beanStyleName=true except getStandardList, which sends
			// query.beanStyleColName instead.
			client.putParam("beanStyleName", true);
			client.post();
			// Rows hold only this page's items, while total counts matches across all pages; with
			// total 35 and pageSize 10 a caller can derive four pages.
			List<PhoneMaintStation> orderList = client.getList(PhoneMaintStation.class, "rows");
			pageUtils.setItem(orderList);
			pageUtils.setTotalCount(client.getObject(Integer.class, "total"));
			// Page index and size are echoed from the arguments, not read from the response.
			pageUtils.setPageIndex(pageIndex);
			pageUtils.setPageSize(pageSize);
		} catch (Exception e) {
			// Fields set before the throw stay set; if the items parse but reading total fails,
			// the items are already stored and the flag is still raised.
			pageUtils.setLoadError(true);
			e.printStackTrace();
		}
		return pageUtils;
	}

	/**
	 * 获取我的维修点列表
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @return
	 */
	public static JEREHPageUtils getMyMaintStationList(Context context, 
			int pageIndex, int pageSize, String keyWord) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// Same action as the nearby query, but filtered by member id instead of location,
			// keyword aside.
			client.setUrl("zfbbussiness/phoneStationsJson.action");
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			client.putParam("sort", "station_id");
			// The member id comes from the application's current vip; a null vip makes this
			// dereference throw, which the catch turns into a load error.
			client.putParam("filter.vipid", 
					((CustomApplication) context.getApplicationContext()).getVip().getVipId());
			client.putParam("order", "desc");
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();
			List<PhoneMaintStation> orderList = client.getList(PhoneMaintStation.class, "rows");
			pageUtils.setItem(orderList);
			pageUtils.setTotalCount(client.getObject(Integer.class, "total"));
			pageUtils.setPageIndex(pageIndex);
			pageUtils.setPageSize(pageSize);
		} catch (Exception e) {
			pageUtils.setLoadError(true);
			e.printStackTrace();
		}
		return pageUtils;
	}
	
	/**
	 * 获取收藏的维修点列表
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @return
	 */
	public static JEREHPageUtils getColMaintStationList(Context context, 
			int pageIndex, int pageSize, String keyWord, double lat, double lng) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/phoneStationsJson.action");
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			client.putParam("sort", "station_id");
			// Coordinates are sent here too, alongside the member filter, while address, machine
			// type and brand are not.
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			// Apart from the coordinates, this fixed bussNo filter is the only parameter
			// separating this request from getMyMaintStationList.
			client.putParam("filter.bussNo", "10004");
			client.putParam("filter.vipid", 
					((CustomApplication) context.getApplicationContext()).getVip().getVipId());
			client.putParam("order", "desc");
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();
			List<PhoneMaintStation> orderList = client.getList(PhoneMaintStation.class, "rows");
			pageUtils.setItem(orderList);
			pageUtils.setTotalCount(client.getObject(Integer.class, "total"));
			pageUtils.setPageIndex(pageIndex);
			pageUtils.setPageSize(pageSize);
		} catch (Exception e) {
			pageUtils.setLoadError(true);
			e.printStackTrace();
		}
		return pageUtils;
	}
	
	/**
	 * 根据位置、机型获取就近机型对应点
	 * @param context
	 * @param mtid
	 * @param brandid
	 * @param lat
	 * @param lng
	 * @param address
	 * @return
	 */
	public static List<PhoneLatLng> getNearMaintLocList(Context context, 
			int mtid, int brandid, double lat, double lng, String address) {
		List<PhoneLatLng> alist = new ArrayList<PhoneLatLng>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// A different action from the paged queries, with no page, rows or sort parameters;
			// the whole rows array is read and mapped.
			client.setUrl("zfbbussiness/phoneStationsInc.action");
			client.putParam("filter.address", address);
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			client.putParam("filter.machineTypeId", mtid);
			client.putParam("filter.brandId", brandid);
			client.putParam("beanStyleName", true);
			client.post();
			List<PhoneMaintStation> llist = new ArrayList<PhoneMaintStation>();
			llist = client.getList(PhoneMaintStation.class, "rows");
			// Each station becomes one marker carrying coordinates, name, phone and address, in
			// the order the server returned them.
			for(PhoneMaintStation en : llist) {
				PhoneLatLng loc = new PhoneLatLng();
				loc.setLat(en.getLatitude());
				loc.setLng(en.getLongitude());
				loc.setPosName(en.getStationName());
				loc.setTelNo(en.getTelNo());
				loc.setAddress(en.getAddress());
				alist.add(loc);
			}
		} catch (Exception e) {
			// No error flag exists for these list methods: on exception the markers added so far
			// are returned, so an empty list means either no results or a failed request.
			e.printStackTrace();
		}
		return alist;
	}
	
	/**
	 * 获取就近故障机型位置数据
	 * @param context
	 * @param mtid
	 * @param brandid
	 * @param lat
	 * @param lng
	 * @param address
	 * @return
	 */
	public static List<PhoneLatLng> getNearFaultMachineLocList(Context context, 
			int mtid, int brandid, double lat, double lng, 
			String address) {
		List<PhoneLatLng> alist = new ArrayList<PhoneLatLng>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// Same filters as getNearMaintLocList, but against repair records rather than
			// stations.
			client.setUrl("zfbbussiness/phoneMachRepairInc.action");
			client.putParam("filter.address", address);
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			client.putParam("filter.machineTypeId", mtid);
			client.putParam("filter.brandId", brandid);
			client.putParam("beanStyleName", true);
			client.post();
			List<PhoneMachRepair> llist = new ArrayList<PhoneMachRepair>();
			llist = client.getList(PhoneMachRepair.class, "rows");
			for(PhoneMachRepair en : llist) {
				PhoneLatLng loc = new PhoneLatLng();
				loc.setLat(en.getLatitude());
				loc.setLng(en.getLongitude());
				// The marker name joins brand and machine type with no separator, so "BrandA" and
				// "T200" give "BrandAT200"; a null part shows as "null" by Java string
				// concatenation.
				loc.setPosName(en.getBrandName()+en.getMachineTypeName());
				loc.setTelNo(en.getTelNo());
				loc.setAddress(en.getAddress());
				alist.add(loc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alist;
	}
	

	/**
	 * 保存或更新维修点
	 * @param context
	 * @param maintStation
	 * @param tlist
	 * @param blist
	 * @return
	 */
	public static DataControlResult saveOrUpdateMaintStation(Context context, 
			PhoneMaintStation maintStation, 
			List<CommMachineTypeInfo> tlist,
			List<CommBrand> blist) {
		DataControlResult controlResult = null;
		try {
			// Starts as a failure result; each later branch, including the catch, overwrites both
			// code and message.
			controlResult = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE, context
							.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/addZfbMaintStation.action");
			// The station goes under "en" and the selected types and brands as separate lists
			// "machList" and "brandList"; the saved station is read back from the same "en" key.
			client.putBean("en", maintStation);
			client.putList("machList", tlist);
			client.putList("brandList", blist);
			client.post();
			// 判断是否有错误信息.
			if (client.hasErrors()) {
				controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				controlResult.setResultMessage("保存失败:" + client.getAllErrors().toString());
			} else {
				controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				controlResult.setResultMessage("保存成功");
				// The result object is parsed from the response's "en" key rather than taken from
				// the argument.
				controlResult.setResultObject(client.getObject(PhoneMaintStation.class, "en"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			controlResult.setResultMessage(context.getString(R.string.control_data_error));
			controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return controlResult;
	}
	
	/**
	 * 更新提交寻保修
	 * @param context
	 * @param cCall
	 * @return
	 */
	public static DataControlResult saveOrUpdateMachRepair(Context context, 
			PhoneMachRepair cCall) {
		DataControlResult controlResult = null;
		try {
			controlResult = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE, context
							.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// Stamps the current member as creator on the caller's own object before sending, so
			// the argument keeps this id even if the request then fails; a null vip throws here
			// and ends as CODE_SERVER_ERROR.
			cCall.setCreateUserId(((CustomApplication) context.getApplicationContext()).getVip().getVipId());
			client.setUrl("zfbbussiness/addZfbMachRepair.action");
			client.putBean("en", cCall);
			client.post();
			// 判断是否有错误信息.
			if (client.hasErrors()) {
				controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				controlResult.setResultMessage("保存失败:" + client.getAllErrors().toString());
			} else {
				controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				controlResult.setResultMessage("保存成功");
				controlResult.setResultObject(client.getObject(PhoneMachRepair.class, "en"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			controlResult.setResultMessage(context.getString(R.string.control_data_error));
			controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return controlResult;
	}
	
	/**
	 * 保存或更新会员机型
	 * @param context
	 * @param membMach
	 * @return
	 */
	public static DataControlResult saveOrUpdateMembMach(Context context, 
			PhoneMembMach membMach) {
		DataControlResult controlResult = null;
		try {
			controlResult = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE, context
							.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/addZfbMembMach.action");
			// A single bean with no accompanying lists; otherwise the same three-outcome pattern
			// as the other saves.
			client.putBean("en", membMach);
			client.post();
			// 判断是否有错误信息.
			if (client.hasErrors()) {
				controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				controlResult.setResultMessage("保存失败:" + client.getAllErrors().toString());
			} else {
				controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				controlResult.setResultMessage("保存成功");
				controlResult.setResultObject(client.getObject(PhoneMembMach.class, "en"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			controlResult.setResultMessage(context.getString(R.string.control_data_error));
			controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return controlResult;
	}
	
	
	/**
	 * 保存或更新合作招募
	 * @param context
	 * @param coop
	 * @param mlist
	 * @return
	 */
	public static DataControlResult saveOrUpdateCoop(Context context, 
			PhoneMembCoop coop, List<PhoneMembCoopMach> mlist) {
		DataControlResult controlResult = null;
		try {
			controlResult = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE, context
							.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/addZfbMembCoop.action");
			client.putBean("en", coop);
			// The coop's machine rows use the same "machList" key as the station save.
			client.putList("machList", mlist);
			client.post();
			// 判断是否有错误信息.
			if (client.hasErrors()) {
				controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				controlResult.setResultMessage("保存失败:" + client.getAllErrors().toString());
			} else {
				controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				controlResult.setResultMessage("保存成功");
				controlResult.setResultObject(client.getObject(PhoneMembCoop.class, "en"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			controlResult.setResultMessage(context.getString(R.string.control_data_error));
			controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return controlResult;
	}

	
	/**
	 * 保存或更新人才需求
	 * @param context
	 * @param coop
	 * @param mlist
	 * @return
	 */
	public static DataControlResult saveOrUpdateWork(Context context, 
			PhoneWorkInfo coop, List<PhoneMembCoopMach> mlist) {
		DataControlResult controlResult = null;
		try {
			controlResult = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE, context
							.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/addZfbWorkInfo.action");
			client.putBean("en", coop);
			// Work info sends its machine rows under "needList" rather than "machList", and
			// getMachine4Work reads them back from "data.machNeed".
			client.putList("needList", mlist);
			client.post();
			// 判断是否有错误信息.
			if (client.hasErrors()) {
				controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				controlResult.setResultMessage("保存失败:" + client.getAllErrors().toString());
			} else {
				controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				controlResult.setResultMessage("保存成功");
				controlResult.setResultObject(client.getObject(PhoneWorkInfo.class, "en"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			controlResult.setResultMessage(context.getString(R.string.control_data_error));
			controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return controlResult;
	}
	

	
	
	
	
	
	/**
	 * 获取品牌列表
	 * @param context
	 * @param keyId
	 * @return
	 */
	public static List<CommBrand> getBrandList(Context context, int keyId) {
		List<CommBrand> blist = new ArrayList<CommBrand>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// getBrandList and getMachineTypeList post the same action with the same keyId but
			// each keeps a different part of the response, so loading both costs two requests.
			client.setUrl("zfbbussiness/phoneZfbMaintStationDetail.action");
			client.putParam("keyId", keyId);
			client.putParam("beanStyleName", true);
			client.post();
			// On failure the empty list allocated above is returned unchanged.
			blist = client.getList(CommBrand.class, "data.brandType");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blist;
	}
	
	/**
	 * 获取机型列表
	 * @param context
	 * @param keyId
	 * @return
	 */
	public static List<CommMachineTypeInfo> getMachineTypeList(Context context, int keyId) {
		List<CommMachineTypeInfo> tlist = new ArrayList<CommMachineTypeInfo>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/phoneZfbMaintStationDetail.action");
			client.putParam("keyId", keyId);
			client.putParam("beanStyleName", true);
			client.post();
			// Reads "data.machineType" from the same detail response whose "data.brandType" part
			// getBrandList uses.
			tlist = client.getList(CommMachineTypeInfo.class, "data.machineType");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tlist;
	}
	
	/**
	 * 获取人才需求对应的机型列表
	 * @param context
	 * @param keyId
	 * @return
	 */
	public static List<PhoneMembCoopMach> getMachine4Work(Context context, int keyId) {
		List<PhoneMembCoopMach> tlist = new ArrayList<PhoneMembCoopMach>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// Detail action for a work-info record; only its machine-need rows are kept.
			client.setUrl("zfbbussiness/phoneZfbWorkInfoDetail.action");
			client.putParam("keyId", keyId);
			client.putParam("beanStyleName", true);
			client.post();
			tlist = client.getList(PhoneMembCoopMach.class, "data.machNeed");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tlist;
	}
	
	/**
	 * 根据机型获得对应故障属性列表
	 * @param context
	 * @param mtid
	 * @return
	 */
	public static List<PhoneCommBaseCodeDetail> getStandardList(Context context, int mtid) {
		List<PhoneCommBaseCodeDetail> list = new ArrayList<PhoneCommBaseCodeDetail>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// The only method here that sets a user id on the client explicitly, as a long
			// literal, for this request alone.
			client.setUserId(13l);
			client.setUrl("zfbbase/standard4Phone.action");
			client.putParam("mtid", mtid);
			// Sent under a "query." prefix and a different flag name from the beanStyleName used
			// by the other reads.
			client.putParam("query.beanStyleColName", true);
			client.post();
			list = client.getList(PhoneCommBaseCodeDetail.class, "data.standardList");
		} catch (Exception e) {
		}
		// No stack trace is printed in this method; any exception leaves the empty list from above
		// as the result.
		return list;
	}
}
