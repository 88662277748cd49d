/*
 * Wraps synchronous HTTP JSON calls to server actions for member check-in, member and check-in
 * detail, saving customer data, the version check and business counts, and turns each response
 * into a result or an entity. Each method builds a new HttpJSONSynClient, sets a relative action
 * path and parameters, posts, and then reads a typed object or list from a dotted path in the
 * response. Methods that return DataControlResult fill in a code and a message for success, client
 * errors or an exception. The other methods print the stack trace and return their starting value
 * (a new entity or null) when an exception stops them. Three methods read the member id from the
 * CustomApplication singleton, so a member must be set there first.
 */
package com.dorsara.system.main.datacontrol;

import android.content.Context;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.system.buss.entity.CustUserCheckins;
import com.dorsara.system.buss.entity.PhoneVipCenterInfo;
import com.dorsara.system.model.CommBussCount;
import com.dorsara.system.model.PhoneCommRoleSystem;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.valdafen.libpro.R;

import java.util.List;

/**
 * 签到Service
 */
public class CustCheckinsControlService {
	
	/**
	 * 保存签到信息
	 * @param context
	 * @return
	 */
	public static DataControlResult saveOrUpdateCustCheckins(Context context) {
		DataControlResult result = null;
		try {
			// Starts as a failure with the network-error text. Both branches below and the catch
			// overwrite the code and the message.
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE, context
							.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/vipInfoSignIn.action");
			client.post();
			// The outcome turns on hasErrors alone. On error, the message is the string form of
			// the collected error list.
			if(client.hasErrors()){
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage(client.getAllErrors().toString());
			}else{
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("签到成功");
				// On success, the result object is the member info read from the "data.vipInfo"
				// path of the response.
				result.setResultObject(client.getObject(
						PhoneCommVipInfo.class, "data.vipInfo"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception becomes CODE_SERVER_ERROR with the data-error text.
			result.setResultMessage(context.getString(R.string.control_data_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/** 获取Vip信息
	 * @param context
	 * @param vipId
	 * @return PhoneVipCenterInfo
	 */
	public static PhoneVipCenterInfo getVipCenterInfo(Context context,
			int vipId) {
		// A new empty entity is returned when an exception stops the call before the assignment
		// below.
		PhoneVipCenterInfo vis = new PhoneVipCenterInfo();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			CustomApplication customApp = (CustomApplication) CustomApplication
					.getInstance();
			// The id sent comes from the member held by the application singleton. If getVip()
			// throws, the catch returns the empty entity.
			int id = customApp.getVip().getVipId();
			client.setUrl("zfbbase/vipInfoDetail.action");
			client.putParam("vipid", id);
			client.putParam("beanStyleName", "true");
			client.post();
			vis = client.getObject(PhoneVipCenterInfo.class,
					"data.vipInfoAll");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return vis;
	}
	
	/**
	 * 签到信息
	 * @param context
	 * @param vipId
	 * @return CustUserCheckins
	 */
	public static CustUserCheckins getCheckInfo(Context context,int vipId){
		CustUserCheckins cUserCheckins=new CustUserCheckins();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			CustomApplication customApp = (CustomApplication) CustomApplication
					.getInstance();
			// The check-in detail is keyed by the singleton member's id, sent as "keyId".
			int id = customApp.getVip().getVipId();
			client.setUrl("custApp/custuser/custUserCheckinsDetailJson.action");
			client.putParam("keyId", id);
			client.putParam("beanStyleName", "true");
			client.post();
			// The check-in record is read from "data.checkins". A new empty record remains if an
			// exception is thrown before this line.
			cUserCheckins = client.getObject(CustUserCheckins.class, "data.checkins");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cUserCheckins;
	}

	/**
	 * 保存Cust
	 * @param context
	 * @param cUser
	 * @return DataControlResult
	 */
	public static DataControlResult saveOrUpdateCust(Context context,
			PhoneCommVipInfo cUser) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE, context
							.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			CustomApplication app = (CustomApplication) CustomApplication
					.getInstance();
			// The member id is also set on the client as a long, on top of the bean sent under
			// "en".
			client.setVipId((long) app.getVip().getVipId());
			client.setUrl("custApp/custuser/saveCustUser.action");
			client.putBean("en", cUser);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				// Failure messages get a fixed prefix ahead of the client's error list.
				result.setResultMessage("保存失败:" + client.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("保存成功");
				// The saved record is read back from the same "en" key it was sent under.
				result.setResultObject(client.getObject(
						PhoneCommVipInfo.class, "en"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setResultMessage(context.getString(R.string.control_data_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	/**
	 * 检查版本更新
	 * @param context
	 * @return PhoneCommRoleSystem
	 */
	public static PhoneCommRoleSystem checkVer(Context context){
		PhoneCommRoleSystem system=null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/checkver.action");
			client.post();
			
			if(!client.hasErrors()){
				List<PhoneCommRoleSystem> vlist = client.getList(
						PhoneCommRoleSystem.class, "rows");
				// Only the first row of "rows" is used. A null or empty list, client errors or an
				// exception all give null.
				system = (vlist != null && !vlist.isEmpty()) ? vlist.get(0)
						: null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return system;
	}
	
	/**
	 * 获取业务量
	 * @param context
	 * @param vipid
	 * @return
	 */
	public static List<CommBussCount> getBussCount(Context context,int vipid){
		List<CommBussCount> aList=null;
		try{
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbussiness/collectionsAmountJson.action");
			client.post();
			if(!client.hasErrors()){
				// Stays null when the client reports errors or an exception is thrown. Otherwise
				// it is whatever list "rows" yields.
				aList=client.getList(CommBussCount.class, "rows");
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		return aList;
	}
}
