/*
 * Static helpers that call a backend over HttpJSONSynClient for a customer's service calls. They
 * upload repair pictures, page through calls, machine services, service networks and address
 * changes, build a call's status timeline, read its fees, save an evaluation, and load brand,
 * service-type and division code lists. Each method builds a fresh client, sets an action URL and
 * parameters, posts, then reads typed values from the JSON reply by dotted path such as "rows",
 * "total" or "data.fees". Failures come back as values, not exceptions: a DataControlResult code,
 * a load-error flag on JEREHPageUtils, or an empty list. The shared state they touch is the static
 * Bimp.tempSelectBitmap list and the logged-in vip held by CustomApplication.
 */
package com.dorsara.system.buss.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.buss.entity.CcCustCall;
import com.dorsara.system.buss.entity.CcCustCallEvaluation;
import com.dorsara.system.buss.entity.CommServNetworkInfo;
import com.dorsara.system.buss.entity.CustCallState;
import com.dorsara.system.buss.entity.CustMachineServ;
import com.dorsara.system.buss.entity.CustWorkAddressChange;
import com.dorsara.system.helper.entity.PhoneTimeLineNode;
import com.dorsara.system.helper.entity.ServFeeRegisterDetail;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.model.PhoneLatLng;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.valdafen.libpro.R;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so every method is static and independent of the others.
 */
public class CustCallsControlService {
	
	
	/**
	 * Posts the image streams and their file infos under one keyId in a single request. On success
	 * the result object is the "attachId" the server returns.
	 */
	public static DataControlResult custCallPicUpload(Context context, List<ByteArrayInputStream> files,
			long keyId, List<PhoneUploadFileInfo> fInfos) {
		DataControlResult result = null;
		try {
			// Both branches below and the catch overwrite this code and message, so callers only
			// ever see one of those outcomes.
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
			String uploadUrl = "zfbbussiness/machRepairPicUpload.action";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.putParam("keyId", keyId);
			client.putList("files",files);
			client.putList("fileInfos",fInfos);
			client.setUrl(uploadUrl);
			
			client.post();
			if (!client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// Marks every item in the shared static selection list as uploaded, not only the
				// streams passed in, so files must be built from that same list for these flags to
				// be right.
				for (ImageItem i : Bimp.tempSelectBitmap){
					i.setUp(true);
				}
				result.setResultMessage(client.getActionMessageString())	;
				// Reads attachId as a Long from the top level of the reply, alongside the action
				// message.
				result.setResultObject(client.getObject(Long.class, "attachId"));
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				// Prefixes the server's joined error text with "save failed:".
				result.setResultMessage("保存失败:" + client.getAllErrorString());
			}
		} catch (Exception e) {
			// Any exception, whether from building the request, posting or parsing, ends here as
			// CODE_SERVER_ERROR with the server-error text.
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		
		return result;
	}

	/**
	 * 获取服务订单列表 
	 * @param context
	 * @param index
	 * @param size
	 * @param keyWord
	 * @return
	 */
	public static JEREHPageUtils getCustServiceCallsList(Context context, int index, int size, String keyWord) {
		// The page holder is returned even on failure; callers tell a failed load from an empty
		// page by its load-error flag.
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
		
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("custApp/custuser/custUserCallListJson.action");
			// index and size are sent as page and rows, and the server sorts by call_date, newest
			// first.
			client.putParam("page", index);
			client.putParam("rows", size);
			client.putParam("sort", "call_date");
			client.putParam("order", "desc");
			// Limits the list to the logged-in vip. If no vip is set, the resulting exception is
			// caught below and the page is flagged as failed.
			client.putParam("filter.vipId", ((CustomApplication)context.getApplicationContext()).getVip().getVipId());
			client.putParam("filter.keyWord", keyWord);
			
			client.putParam("beanStyleName", true);

			client.post();
			List<CcCustCall> list = client.getList(CcCustCall.class, "rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils
					.setTotalCount(client.getObject(Integer.class, "total"));
			jEREHPageUtils.setPageIndex(index);
			jEREHPageUtils.setPageSize(size);
			
		} catch (Exception ex) {
			// If the failure comes after setItem, for example while reading "total", the page
			// keeps its items but is still flagged as failed.
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		
		return jEREHPageUtils;
	}
	/**
	 * 获取服务订单列表 
	 * @param context
	 * @param index
	 * @param size
	 * @param keyWord
	 * @param machineId
	 * @return
	 */
	public static JEREHPageUtils getCustMachineServList(Context context, int index, int size, String keyWord,int machineId) {
		// Same paging flow as the call list, but filtered by machineId and not by vip, and sorted
		// by serv_order_date, newest first.
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
		
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("custApp/custcomm/commServStateListJson.action");
			client.putParam("page", index);
			client.putParam("rows", size);
			client.putParam("sort", "serv_order_date");
			client.putParam("order", "desc");
			client.putParam("machineId", machineId);
			
			client.putParam("beanStyleName", true);

			client.post();
			List<CustMachineServ> list = client.getList(CustMachineServ.class, "rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils
					.setTotalCount(client.getObject(Integer.class, "total"));
			jEREHPageUtils.setPageIndex(index);
			jEREHPageUtils.setPageSize(size);
			
		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		
		return jEREHPageUtils;
	}
	

	/**
	 * Builds the timeline in a fixed order set by the code, not by comparing dates: created,
	 * dispatched, confirmed, started, arrived, halted, restarted, ended, evaluated. A step is
	 * added only when its date string is non-null and non-empty. For example, a state with order,
	 * dispatch and end dates gives three nodes: created, dispatched, ended. Any failure returns
	 * the nodes gathered so far, usually none.
	 */
	public static List<PhoneTimeLineNode> getCallStates(Context context, int tid) {
		List<PhoneTimeLineNode> rlist = new ArrayList<PhoneTimeLineNode>();
			HttpJSONSynClient client;
			try {
				client = new HttpJSONSynClient(context);
				client.setUrl("custApp/custuser/custUserServStateJson.action");
				client.putParam("keyId", tid);
				client.putParam("beanStyleName", true);

				client.post();
				CustCallState state = new CustCallState();
				// Replaces the placeholder object made above with the parsed "data.state"; the
				// null check below covers a reply without it.
				state = client.getObject(CustCallState.class, "data.state");
					PhoneTimeLineNode node1 = new PhoneTimeLineNode();
					if (state != null){
						// Later steps are looked at only when a service order date exists, so a
						// dispatch date alone shows nothing.
						if (state.getServOrderDate() != null
								&& !state.getServOrderDate().equals("")) {
							node1.setNodeDesc("服务订单已创建 ，马上进行派工");
							node1.setNodeTime(state.getServOrderDate());
							rlist.add(node1);
							if (state.getDispatchDate() != null
									&& !state.getDispatchDate().equals("")) {
								PhoneTimeLineNode node2 = new PhoneTimeLineNode();
								// Names the main engineer in the node text; a null engineer shows
								// as the text "null".
								node2.setNodeDesc("订单已派工服务主工程师为："
										+ state.getMainEngineer());
								node2.setNodeTime(state.getDispatchDate());
								rlist.add(node2);
							}
							if (state.getConfirmDate() != null
									&& !state.getConfirmDate().equals("")) {
								PhoneTimeLineNode node3 = new PhoneTimeLineNode();
								node3.setNodeDesc("服务已确认");
								node3.setNodeTime(state.getConfirmDate());
								rlist.add(node3);
							}
							if (state.getStartDate() != null
									&& !state.getStartDate().equals("")) {
								PhoneTimeLineNode node4 = new PhoneTimeLineNode();
								node4.setNodeDesc("工程师已从"
										+ state.getStartAddress() + "出发");
								node4.setNodeTime(state.getStartDate());
								rlist.add(node4);
							}
							if (state.getArriveDate() != null
									&& !state.getArriveDate().equals("")) {
								PhoneTimeLineNode node5 = new PhoneTimeLineNode();
								node5.setNodeDesc("工程师到达"
										+ state.getWorkAddress());
								node5.setNodeTime(state.getArriveDate());
								rlist.add(node5);
							}
							if (state.getHaltDate() != null
									&& !state.getHaltDate().equals("")) {
								PhoneTimeLineNode node6 = new PhoneTimeLineNode();
								node6.setNodeDesc("已中断服务");
								node6.setNodeTime(state.getHaltDate());
								rlist.add(node6);
							}
							if (state.getReStartDate() != null
									&& !state.getReStartDate().equals("")) {
								PhoneTimeLineNode node7 = new PhoneTimeLineNode();
								node7.setNodeDesc("已重新出发，出发地点为"
										+ state.getReWorkAddress());
								node7.setNodeTime(state.getReStartDate());
								rlist.add(node7);
							}
							if (state.getEndDate() != null
									&& !state.getEndDate().equals("")) {
								PhoneTimeLineNode node8 = new PhoneTimeLineNode();
								node8.setNodeDesc("服务已结束");
								node8.setNodeTime(state.getEndDate());
								rlist.add(node8);
							}
							if (state.getEvaDate() != null
									&& !state.getEvaDate().equals("")) {
								PhoneTimeLineNode node9 = new PhoneTimeLineNode();
								// Puts the evaluation type and content straight into the node
								// text.
								node9.setNodeDesc("客户已评价,评价结果为"
										+ state.getEvaluationType() + ",评价内容为"+
										state.getEvaluationContent());
								node9.setNodeTime(state.getEvaDate());
								rlist.add(node9);
							}

						} else {
							// With no service order yet, the single node says the call is being
							// accepted and uses the call date.
							node1.setNodeDesc("马上受理，请耐心等待");
							node1.setNodeTime(state.getCallDate());
							rlist.add(node1);
						}
					}
					
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		
		return rlist;
	}

	
	/**
	 * Calls the same endpoint as getCallStates but reads "data.fees", so the timeline and the fees
	 * each cost one request.
	 */
	public static List<ServFeeRegisterDetail> getFeeDetail(Context context, long callId)
	{
		List<ServFeeRegisterDetail> list = new ArrayList<ServFeeRegisterDetail>();
		try
		{
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("custApp/custuser/custUserServStateJson.action");
			client.putParam("keyId", callId);
			client.putParam("beanStyleName", true);

			client.post();
			// Logs the raw reply under the tag "json" before parsing.
			Log.i("json", client.getResp());
			// If parsing throws, the empty list made above is returned.
			list = client.getList(ServFeeRegisterDetail.class, "data.fees");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * Sets createUserId on the caller's evaluation object to the current vip before posting it as
	 * bean "en", so the caller sees that change after the call.
	 */
	public static DataControlResult saveOrUpdateCustCallEva(Context context,
			CcCustCallEvaluation cce) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			cce.setCreateUserId(((CustomApplication)context.getApplicationContext()).getVip().getVipId());
			client.setUrl("custApp/custuser/custCallEvaluation.action");
			client.putBean("en",cce);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("保存失败:" + client.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("保存成功");
				// The "en" read back on success is parsed as a CcCustCall, not as an evaluation.
				result.setResultObject(client.getObject(CcCustCall.class, "en"));
			}

		} catch (Exception e) {
			e.printStackTrace();
			// An exception here uses the data-error text, not the server-error text the upload
			// uses.
			result.setResultMessage(context.getString(R.string.control_data_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * 品牌信息检索
	 * @param context
	 * @return
	 */
	public static List<PhoneCommBaseCodeDetail> getBrandTypeList(Context context) {
		// The three code-list lookups below send a fixed user id of 13 and the flag
		// query.beanStyleColName, not the beanStyleName used by the other methods.
		HttpJSONSynClient client ;
		List<PhoneCommBaseCodeDetail> list = new ArrayList<PhoneCommBaseCodeDetail>();
		try {
			client = new HttpJSONSynClient(context);
			client.setUserId(13L);
			client.setUrl("zfbbase/brandType4Phone.action");
			client.putParam("query.beanStyleColName",true);
			client.post();
			
			list = client.getList(PhoneCommBaseCodeDetail.class, "data.brandTypeList");
		} catch (Exception e) {
		}
		
		
		return list;		
	}
	
	/**
	 * 获取服务类型信息
	 * @param context
	 * @return
	 */
	public static List<PhoneCommBaseCodeDetail> getServTypeList(Context context) {
		HttpJSONSynClient client ;
		List<PhoneCommBaseCodeDetail> list = new ArrayList<PhoneCommBaseCodeDetail>();
		try {
			client = new HttpJSONSynClient(context);
			client.setUserId(13L);
			client.setUrl("service/order/servType4Model.action");
			client.putParam("query.beanStyleColName",true);
			client.post();
			
			// Reads service types from "data.servTypeList"; a chosen entry's number is what
			// getServDivisionList expects.
			list = client.getList(PhoneCommBaseCodeDetail.class, "data.servTypeList");
		} catch (Exception e) {
		}
		
		
		return list;		
	}
	
	/**
	 * 信息检索
	 * @param context
	 * @param servTypeNo
	 * @return
	 */
	public static List<PhoneCommBaseCodeDetail> getServDivisionList(Context context,long servTypeNo) {
		HttpJSONSynClient client ;
		List<PhoneCommBaseCodeDetail> list = new ArrayList<PhoneCommBaseCodeDetail>();
		try {
			client = new HttpJSONSynClient(context);
			client.setUserId(13L);
			client.setUrl("service/order/servDivision4ServType.action");
			// Divisions are filtered by the chosen service type number.
			client.putParam("servTypeNo", servTypeNo);
			client.putParam("query.beanStyleColName",true);
			client.post();
			
			list = client.getList(PhoneCommBaseCodeDetail.class, "data.divisionList");
		} catch (Exception e) {
		}
		
		
		return list;		
	}
	/**
	 * Fetches every service-network location, then turns the string coordinates into doubles for
	 * map use.
	 */
	public static List<PhoneLatLng> getCustServNetworkAdd(Context context) {
		List<PhoneLatLng> list = new ArrayList<PhoneLatLng>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("custApp/custcomm/commServNetworkInfoAddJson.action");
			client.post();
			list = client.getList(PhoneLatLng.class, "data.phoneLatLng");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// This loop runs outside the try, so a coordinate that is not a number throws
		// NumberFormatException to the caller. Double.parseDouble accepts surrounding spaces, so "
		// 36.07 " becomes 36.07.
		for(PhoneLatLng phoneLatLng : list){
			// entries without coordinates are left unparsed
			if (phoneLatLng.getLat1() != null && phoneLatLng.getLat1().trim().length() > 0
					&& phoneLatLng.getLng1() != null && phoneLatLng.getLng1().trim().length() > 0){
				phoneLatLng.setLat(Double.parseDouble(phoneLatLng.getLat1()));
				phoneLatLng.setLng(Double.parseDouble(phoneLatLng.getLng1()));
			}
		}
		return list;
	}
	/**
	 * 客户服务网点资料列表
	 * @param context
	 * @param index
	 * @param size
	 * @param keyWord
	 * @param channel
	 * @return
	 */
	public static JEREHPageUtils getCustServNetworkList(Context context, int index, int size, String keyWord,int channel) {
		// Pages through service networks by keyword and channel, with no vip filter, newest
		// network_id first.
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
		
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("custApp/custcomm/commServNetworkInfoListJson4Phone.action");
			client.putParam("page", index);
			client.putParam("rows", size);
			client.putParam("sort", "network_id");
			client.putParam("order", "desc");
			client.putParam("filter.keyWord", keyWord);
			client.putParam("filter.channel", channel);
			client.putParam("beanStyleName", true);

			client.post();
			List<CommServNetworkInfo> list = client.getList(CommServNetworkInfo.class, "rows");
			for(CommServNetworkInfo network : list){
				// Only lat1 is checked before lng1 is parsed too. A parse failure here is caught
				// below and flags the whole page as failed.
				if (network.getLat1()!= null && network.getLat1().trim().length() > 0){
					network.setLat(Double.parseDouble(network.getLat1()));
					network.setLng(Double.parseDouble(network.getLng1()));
				}
				
			}
			jEREHPageUtils.setItem(list);
			jEREHPageUtils
					.setTotalCount(client.getObject(Integer.class, "total"));
			jEREHPageUtils.setPageIndex(index);
			jEREHPageUtils.setPageSize(size);
			
		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		
		return jEREHPageUtils;
	}
	
	
	
	/**
	 * 客户地址变更列表
	 * @param context
	 * @param index
	 * @param size
	 * @param keyWord
	 * @return
	 */
	public static JEREHPageUtils getCustAddChangeList(Context context, int index, int size, String keyWord) {
		// Pages the logged-in vip's address changes, newest seq_id first, with the same failure
		// handling as the other paged lists.
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
		
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("custApp/custuser/custWorkAdsChangeListJson.action");
			client.putParam("filter.vipId", ((CustomApplication)context.getApplicationContext()).getVip().getVipId());
			client.putParam("page", index);
			client.putParam("rows", size);
			client.putParam("sort", "seq_id");
			client.putParam("order", "desc");
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);

			client.post();
			List<CustWorkAddressChange> list = client.getList(CustWorkAddressChange.class, "rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils
					.setTotalCount(client.getObject(Integer.class, "total"));
			jEREHPageUtils.setPageIndex(index);
			jEREHPageUtils.setPageSize(size);
			
		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		
		return jEREHPageUtils;
	}
	
	
	
}
