/*
 * Static helpers that call server actions over HttpJSONSynClient and turn the JSON replies into
 * page objects, result objects, a status string or map points for repair and work-info screens.
 * Each list query builds a fresh client, sets the action URL, adds paging, sort and filter
 * parameters, posts, then reads "rows" and "total" from the reply into a JEREHPageUtils. The two
 * close methods post one key id and map the client's error state to a DataControlResult code and
 * message. The methods share no state. The only outside value they read is the logged-in member,
 * which the "my" and contracted queries take from the application context.
 */
package com.dorsara.system.buss.datacontrol;

import android.content.Context;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.buss.entity.PhoneMachRepair;
import com.dorsara.system.buss.entity.PhoneMembMach;
import com.dorsara.system.buss.entity.PhoneWorkInfo;
import com.dorsara.system.model.PhoneLatLng;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so every method can be called on its own and in any order. Each call opens its
 * own client.
 */
public class HelpRepairControlService {

	
	/**
	 * 附近故障机器查询
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @return
	 */
	public static JEREHPageUtils getNearFaultMachineList(Context context,int pageIndex,int pageSize,String keyWord,int mtid,double lat,double lng,int brandid,String address){
		// The page object is created before the try so that a failed request still returns a
		// non-null page, flagged as a load error, and never null.
		JEREHPageUtils jutil=new JEREHPageUtils();
		try{
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/phoneZfbMachRepair.action");
			client.putParam("page",pageIndex);
			client.putParam("rows",pageSize);
			// Asks the server to order the rows by machine_id, descending.
			client.putParam("sort","machine_id");
			client.putParam("order","desc");
			// Address, coordinates, machine type, brand and keyword are all passed as given.
			// Nothing here checks for zero, null or empty values, so the server alone decides how
			// they filter.
			client.putParam("filter.address", address);
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			client.putParam("filter.machineTypeId", mtid);
			client.putParam("filter.brandId", brandid);
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();
			List<PhoneMachRepair> list=client.getList(PhoneMachRepair.class,"rows");
			// The total is unboxed with intValue(). If getObject yields null for a missing
			// "total", this throws, and the catch marks the page as a load error even though the
			// items were already set.
			jutil.setItem(list);jutil.setTotalCount(client.getObject(Integer.class,"total").intValue());
			jutil.setPageIndex(pageIndex);jutil.setPageSize(pageSize);
		}catch(Exception ex){
			// On any exception the page keeps whatever was set before the failure. For example, if
			// the post throws, the item list, total, page index and page size all stay at their
			// defaults.
			jutil.setLoadError(true);
			ex.printStackTrace();
		}
		
		return jutil;
	}
	
	
	
	/**
	 * 我的故障机器查询
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @return
	 */
	public static JEREHPageUtils getMyFaultMachineList(Context context,int pageIndex,int pageSize,String keyWord){
		JEREHPageUtils jutil=new JEREHPageUtils();
		try{
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// Uses the same action as the nearby query. Here the rows are narrowed by the current
			// member's id and keyword instead of by location, type and brand.
			client.setUrl("zfbbussiness/phoneZfbMachRepair.action");
			client.putParam("page",pageIndex);
			client.putParam("rows",pageSize);
			client.putParam("sort","machine_id");
			client.putParam("order","desc");
			// The cast needs the application class to be CustomApplication, and getVip() must
			// return a member. If either fails, the exception is caught below and the page comes
			// back as a load error.
			CustomApplication app=(CustomApplication) context.getApplicationContext();
			client.putParam("filter.vipid", app.getVip().getVipId());
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();
			List<PhoneMachRepair> list=client.getList(PhoneMachRepair.class,"rows");
			jutil.setItem(list);jutil.setTotalCount(client.getObject(Integer.class,"total").intValue());
			jutil.setPageIndex(pageIndex);jutil.setPageSize(pageSize);
		}catch(Exception ex){
			jutil.setLoadError(true);
			ex.printStackTrace();
		}
		
		return jutil;
	}
	
	
	
	/**
	 * 承包发布的机具信息
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @param lat
	 * @param lng
	 * @return
	 */
	public static JEREHPageUtils getColFaultMachineList(Context context,int pageIndex,int pageSize,String keyWord,double lat,double lng){
		JEREHPageUtils jutil=new JEREHPageUtils();
		try{
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/phoneZfbMachRepair.action");
			client.putParam("page",pageIndex);
			client.putParam("rows",pageSize);
			client.putParam("sort","machine_id");
			client.putParam("order","desc");
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			// A fixed business number is sent along with the location, member id and keyword. The
			// contracted work-info query sends its own number to a different action.
			client.putParam("filter.bussNo", "10005");
			CustomApplication app=(CustomApplication) context.getApplicationContext();
			client.putParam("filter.vipid", app.getVip().getVipId());
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();
			List<PhoneMachRepair> list=client.getList(PhoneMachRepair.class,"rows");
			jutil.setItem(list);jutil.setTotalCount(client.getObject(Integer.class,"total").intValue());
			jutil.setPageIndex(pageIndex);jutil.setPageSize(pageSize);
		}catch(Exception ex){
			jutil.setLoadError(true);
			ex.printStackTrace();
		}
		
		return jutil;
	}
	
	
	
	/**
	 * 修改状态为 "完工"
	 * @param context
	 * @param keyId
	 * @return
	 */
	public static DataControlResult closeRepair(Context context,int keyId){
		// The result starts as a failure carrying the network-error message. Both branches after
		// the post then overwrite the code and message, so the initial values are only returned if
		// nothing else sets them.
		DataControlResult dcr=null;
		try{
			dcr=new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client=new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/stopZfbMachRepair.action");
			client.putParam("keyId", keyId);
			client.post();
			// The outcome depends only on the client's error state after the post. Error text is
			// added to the failure message through getAllErrors().toString().
			if(client.hasErrors()){
				dcr.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				dcr.setResultMessage("保存失败:"+client.getAllErrors().toString());
			}else{
				dcr.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				dcr.setResultMessage("保存成功");
			}
		
		}catch(Exception ex){
			// Any exception replaces the code with CODE_SERVER_ERROR and the message with the
			// data-error string, whatever was set before.
			ex.printStackTrace();
			dcr.setResultMessage(context.getString(R.string.control_data_error));
			dcr.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return dcr;
	}
	
	
	
	/**
	 * 修改状态为完工
	 * @param context
	 * @param keyId
	 * @return
	 */
	public static DataControlResult closeWorkInfo(Context context,int keyId){
		// Follows the same steps and result codes as closeRepair, but posts the key id to the
		// work-info stop action.
		DataControlResult dcr=null;
		try{
			dcr=new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client=new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/stopZfbWorkInfo.action");
			client.putParam("keyId", keyId);
			client.post();
			if(client.hasErrors()){
				dcr.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				dcr.setResultMessage("保存失败:"+client.getAllErrors().toString());
			}else{
				dcr.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				dcr.setResultMessage("保存成功");
			}
		
		}catch(Exception ex){
			ex.printStackTrace();
			dcr.setResultMessage(context.getString(R.string.control_data_error));
			dcr.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return dcr;
	}
	
	
	
	/**
	 * 获取服务状态
	 * @param context
	 * @param servNo
	 * @return
	 */
	public static String getServStatus(Context context,String servNo){
		// Defaults to an empty string, which is returned unchanged when the request throws.
		// Callers therefore see "" for a failed call.
		String status="";
		try{
			HttpJSONSynClient client=new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/phoneZfbMachRepairStatus.action");
			client.putParam("beanStyleName","true");
			client.putParam("servNo",servNo);
			client.post();
			// Reads only the "status" field of the reply for the given service number.
			status=client.getObject(String.class, "status");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return status;
	}
	
	
	
	/**
	 * 获取我的机具列表
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @return
	 */
	public static JEREHPageUtils getMyMachineList(Context context,int pageIndex,int pageSize,String keyWord){
		JEREHPageUtils jutil=new JEREHPageUtils();
		try{
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// Calls a separate action that returns member machines (PhoneMembMach). It sends only
			// paging, sort order and keyword as parameters.
			client.setUrl("zfbbussiness/myMachinesJson.action");
			client.putParam("page",pageIndex);
			client.putParam("rows",pageSize);
			client.putParam("sort","machine_id");
			client.putParam("order","desc");
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();
			List<PhoneMembMach> list=client.getList(PhoneMembMach.class,"rows");
			jutil.setItem(list);jutil.setTotalCount(client.getObject(Integer.class,"total").intValue());
			jutil.setPageIndex(pageIndex);jutil.setPageSize(pageSize);
		}catch(Exception ex){
			jutil.setLoadError(true);
			ex.printStackTrace();
		}
		
		return jutil;
	}
	
	
	
	/**
	 * 附近作业信息查询
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @return
	 */
	public static JEREHPageUtils getNearWorkInfoList(Context context,int pageIndex,int pageSize,String keyWord,int mtid,double lat,double lng,String address){
		JEREHPageUtils jutil=new JEREHPageUtils();
		try{
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// Has the same parameter shape as the nearby fault-machine query, without a brand
			// filter. It uses the work-info action, sorts by work_id and maps rows to
			// PhoneWorkInfo.
			client.setUrl("zfbbussiness/phoneZfbWorkInfo.action");
			client.putParam("page",pageIndex);
			client.putParam("rows",pageSize);
			client.putParam("sort","work_id");
			client.putParam("order","desc");
			client.putParam("filter.address", address);
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			client.putParam("filter.machineTypeId", mtid);
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();
			List<PhoneWorkInfo> list=client.getList(PhoneWorkInfo.class,"rows");
			jutil.setItem(list);jutil.setTotalCount(client.getObject(Integer.class,"total").intValue());
			jutil.setPageIndex(pageIndex);jutil.setPageSize(pageSize);
		}catch(Exception ex){
			jutil.setLoadError(true);
			ex.printStackTrace();
		}
		
		return jutil;
	}
	
	
	
	/**
	 * 我的作业信息查询
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @return
	 */
	public static JEREHPageUtils getMyWorkInfoList(Context context,int pageIndex,int pageSize,String keyWord){
		JEREHPageUtils jutil=new JEREHPageUtils();
		try{
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/phoneZfbWorkInfo.action");
			client.putParam("page",pageIndex);
			client.putParam("rows",pageSize);
			client.putParam("sort","work_id");
			client.putParam("order","desc");
			CustomApplication app=(CustomApplication) context.getApplicationContext();
			// Limits the rows to the current member's work info. The cast and getVip() have the
			// same requirements as in the fault-machine "my" query.
			client.putParam("filter.vipid", app.getVip().getVipId());
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();
			List<PhoneWorkInfo> list=client.getList(PhoneWorkInfo.class,"rows");
			jutil.setItem(list);jutil.setTotalCount(client.getObject(Integer.class,"total").intValue());
			jutil.setPageIndex(pageIndex);jutil.setPageSize(pageSize);
		}catch(Exception ex){
			jutil.setLoadError(true);
			ex.printStackTrace();
		}
		
		return jutil;
	}
	
	
	
	/**承包作业信息查询
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @param lat
	 * @param lng
	 * @return
	 */
	public static JEREHPageUtils getColWorkInfoList(Context context,int pageIndex,int pageSize,String keyWord,double lat,double lng){
		JEREHPageUtils jutil=new JEREHPageUtils();
		try{
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/phoneZfbWorkInfo.action");
			client.putParam("page",pageIndex);
			client.putParam("rows",pageSize);
			client.putParam("sort","work_id");
			client.putParam("order","desc");
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			// Sends a different fixed business number from the contracted fault-machine query,
			// alongside the location and member id.
			client.putParam("filter.bussNo", "10003");
			CustomApplication app=(CustomApplication) context.getApplicationContext();
			client.putParam("filter.vipid", app.getVip().getVipId());
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();
			List<PhoneWorkInfo> list=client.getList(PhoneWorkInfo.class,"rows");
			jutil.setItem(list);jutil.setTotalCount(client.getObject(Integer.class,"total").intValue());
			jutil.setPageIndex(pageIndex);jutil.setPageSize(pageSize);
		}catch(Exception ex){
			jutil.setLoadError(true);
			ex.printStackTrace();
		}
		
		return jutil;
	}
	
	
	
	/**
	 * 获取周边服务信息
	 * @param context
	 * @param mtid
	 * @param brandid
	 * @param lat
	 * @param lng
	 * @param address
	 * @return
	 */
	public static List<PhoneLatLng> getNearWorkLocList(Context context,int mtid,int brandid,double lat,double lng,String address){
		// The list is created before the try, so a failure returns an empty list. If the failure
		// happens partway through the loop, it returns the points converted so far.
		List<PhoneLatLng> alist=new ArrayList<PhoneLatLng>();
		try{
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// No page or rows parameters are sent, so every row in the reply's "rows" array is
			// converted.
			client.setUrl("zfbbussiness/phoneWorkInfosInc.action");
			client.putParam("filter.address", address);
			client.putParam("filter.lng", lng);
			client.putParam("filter.lat", lat);
			client.putParam("filter.machineTypeId", mtid);
			client.putParam("filter.brandId", brandid);
			client.putParam("beanStyleName", true);
			client.post();
			List<PhoneWorkInfo> jutil=new ArrayList<PhoneWorkInfo>();
			// The empty list from the line above is replaced by the parsed rows. If getList
			// returned null, the loop would throw, and the catch would leave the result empty.
			jutil=client.getList(PhoneWorkInfo.class,"rows");
			for(PhoneWorkInfo work:jutil){
				// Each work record becomes one map point. Latitude, longitude, work name as the
				// position name, phone and address are copied, and the reply's order is kept.
				PhoneLatLng loc=new PhoneLatLng();
				loc.setLat(work.getLatitude());
				loc.setLng(work.getLongitude());
				loc.setPosName(work.getWorkName());
				loc.setTelNo(work.getTelNo());
				loc.setAddress(work.getAddress());
				alist.add(loc);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return alist;
	}
}
