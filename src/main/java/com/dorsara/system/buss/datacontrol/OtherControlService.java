/*
 * Wraps the app's server calls for product types, machine types, forum threads and replies,
 * used-equipment assessment replies, news, collections, view counts, machine counts, GPS lookups
 * and points exchanges, each as a static method that blocks while it builds one HttpJSONSynClient
 * request, posts it and maps the response into entities. List and page methods catch every
 * exception and return an empty list, null or a page marked with a load error, so callers get a
 * value instead of an exception. Save and submit methods report their outcome through a
 * DataControlResult code and message. No state is shared between calls except the selected-image
 * list that bbsPicUpload updates.
 */
package com.dorsara.system.buss.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.buss.entity.EXTGetMCUInforByVinReturnModel;
import com.dorsara.system.buss.entity.PhoneBbsChannel;
import com.dorsara.system.buss.entity.PhoneBbsThread;
import com.dorsara.system.buss.entity.PhoneBbsThreadReply;
import com.dorsara.system.buss.entity.PhoneCommVipCollection;
import com.dorsara.system.buss.entity.PhoneUsedAssessReply;
import com.dorsara.system.buss.entity.ZfbNews;
import com.dorsara.system.helper.entity.CommIntegralExchange;
import com.dorsara.system.helper.entity.CommIntegralExchangeDetail;
import com.dorsara.system.model.CommAppDesc;
import com.dorsara.system.model.CommMachineTypeInfo;
import com.dorsara.system.model.CommonProduct;
import com.dorsara.system.model.PhoneCommAttachmentDetail;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.valdafen.libpro.R;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class OtherControlService {

	public static List<PhoneCommAttachmentDetail> getAttachs(Context context,
			int keyId) {
		// Starts as an empty list, so a failure before getList assigns it still returns an empty
		// list rather than null.
		List<PhoneCommAttachmentDetail> attachs = new ArrayList<PhoneCommAttachmentDetail>();
		try {
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			httpClient.setUrl("zfbbussiness/getAttachs.action");
			httpClient.putParam("beanStyleName", "true");
			httpClient.setUserId(13L);
			httpClient.putParam("keyId", keyId);
			httpClient.post();
			attachs = httpClient.getList(PhoneCommAttachmentDetail.class,
					"data.attachs");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return attachs;
	}

	public static List<CommonProduct> getProtypeInfo(Context context) {
		List<CommonProduct> protypes = new ArrayList<CommonProduct>();

		// A placeholder entry with product type id 0 is put first, so the list is never empty: on
		// any failure the caller gets only this entry. Id 0 is also the value getMachtypeList
		// treats as "no product selected".
		CommonProduct addPro = new CommonProduct();
		addPro.setProductName("常用分类");
		addPro.setProductTypeId(0);
		protypes.add(addPro);

		try {
			// 加载产品类型

			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(context);
			httpSynClient.setUrl("zfbbase/protypesJson.action");
			httpSynClient.putParam("beanStyleName", "true");
			httpSynClient.putParam("page", 1);
			// Only the first page of 100 rows is asked for, so any product types beyond 100 are
			// not returned.
			httpSynClient.putParam("rows", 100);
			httpSynClient.putParam("filter.is_use", 1);
			httpSynClient.putParam("sort", "order_num");
			httpSynClient.putParam("order", "asc");
			httpSynClient.post();
			List<CommonProduct> tlist = httpSynClient.getList(
					CommonProduct.class, "rows");
			// Server rows are appended after the placeholder, keeping it at index 0.
			protypes.addAll(tlist);
		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return protypes;
	}
	
	public static List<CommonProduct> getProtypes(Context context,Integer vipId) {
		// Same request as getProtypeInfo, but with no placeholder entry and with an optional
		// vipId, so a failure yields an empty list.
		List<CommonProduct> protypes = new ArrayList<CommonProduct>();
		try {

			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(context);
			httpSynClient.setUrl("zfbbase/protypesJson.action");
			httpSynClient.putParam("beanStyleName", "true");
			// vipId is only sent when non-null; without it the request is the same as in
			// getProtypeInfo.
			if(vipId!=null)
				httpSynClient.putParam("vipId", vipId);
			httpSynClient.putParam("page", 1);
			httpSynClient.putParam("rows", 100);
			httpSynClient.putParam("filter.is_use", 1);
			httpSynClient.putParam("sort", "order_num");
			httpSynClient.putParam("order", "asc");
			httpSynClient.post();
			List<CommonProduct> tlist = httpSynClient.getList(
					CommonProduct.class, "rows");
			protypes.addAll(tlist);
		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return protypes;
	}

	/**
	 * Description :机型分页列表
	 * 
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param productId
	 * @param parentId
	 * @param keyWord
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static JEREHPageUtils getMachtypeList(Context context,
			int pageIndex, int pageSize, int productId, int parentId,
			String keyWord) {
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();

		try {
			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(context);
			httpSynClient.setUrl("zfbbase/machtypesJson.action");
			httpSynClient.putParam("page", pageIndex);
			httpSynClient.putParam("rows", pageSize);
			httpSynClient.putParam("sort", "order_num");
			httpSynClient.putParam("order", "asc");

			// A productId of 0 (the placeholder from getProtypeInfo) switches the query to machine
			// types flagged busy and drops parentId; any other productId filters by both parentId
			// and productId. For example, productId 0 with parentId 5 sends only filter.isBusy=1.
			if (productId == 0) {
				httpSynClient.putParam("filter.isBusy", 1);
			} else {
				httpSynClient.putParam("filter.parentId", parentId);
				httpSynClient.putParam("filter.productId", productId);
			}
			// The keyword is sent in both branches, whatever its value.
			httpSynClient.putParam("filter.keyWord", keyWord);
			httpSynClient.putParam("beanStyleName", true);

			httpSynClient.post();

			List<CommMachineTypeInfo> list = (List<CommMachineTypeInfo>) httpSynClient
					.getList(CommMachineTypeInfo.class, "rows");
			// The page holder gets items, server total, and the requested index and size, so the
			// caller can work out whether more pages remain.
			jEREHPageUtils.setItem(list);
			jEREHPageUtils.setTotalCount(httpSynClient.getObject(Integer.class,
					"total"));
			jEREHPageUtils.setPageIndex(pageIndex);
			jEREHPageUtils.setPageSize(pageSize);

		} catch (Exception ex) {
			// Any failure leaves the page with no items and the load-error flag set, which is how
			// callers tell a failed load from an empty result.
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}

		return jEREHPageUtils;

	}

	public static DataControlResult bbsPicUpload(Context context,
			List<ByteArrayInputStream> files, long keyId,
			List<PhoneUploadFileInfo> fInfos) {
		DataControlResult result = null;
		try {
			// Default result is a failure carrying the network-error text; both branches after the
			// post overwrite its code and message.
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));

			String uploadUrl = "zfbbussiness/bbsPicUpload.action";

			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(context);
			httpSynClient.putParam("keyId", keyId);
			// Files and their file infos are sent as two separate lists.
			httpSynClient.putList("files", files);
			httpSynClient.putList("fileInfos", fInfos);
			httpSynClient.setUrl(uploadUrl);
			httpSynClient.post();

			Log.i("jrdebug", httpSynClient.getResp());
			if (!httpSynClient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// On success every item in the shared static Bimp.tempSelectBitmap is flagged as
				// uploaded, not only those whose streams were in files, so this must run against
				// the same selection that produced the upload.
				for (ImageItem item : Bimp.tempSelectBitmap) {
					item.setUp(true);
				}
				result.setResultMessage(httpSynClient.getActionMessageString());
				// The result object is the server's attachId as a Long.
				result.setResultObject(httpSynClient.getObject(Long.class,
						"attachId"));
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("保存失败:" + httpSynClient.getAllErrorString());
			}
		} catch (Exception e) {

			// Exceptions are reported as a server error, a different code from the failure code
			// used when the server returns errors.
			result.setResultMessage(context
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * 获取论坛频道
	 * 
	 * @param context
	 * @return
	 */
	public static List<PhoneBbsChannel> getBbsChannel(Context context) {
		// Channels are read from the first 100 enabled rows in order_num order; an exception
		// before assignment leaves the empty list.
		List<PhoneBbsChannel> channels = new ArrayList<PhoneBbsChannel>();
		try {
			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(context);
			httpSynClient.setUrl("zfbbussiness/zfbBbsChannelListJson.action");
			httpSynClient.putParam("beanStyleName", "true");
			httpSynClient.putParam("page", 1);
			httpSynClient.putParam("rows", 100);
			httpSynClient.putParam("filter.is_use", 1);
			httpSynClient.putParam("sort", "order_num");
			httpSynClient.putParam("order", "asc");
			httpSynClient.post();
			channels = httpSynClient
					.getList(PhoneBbsChannel.class, "rows");
		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return channels;
	}
	
	
	@SuppressWarnings("unchecked")
	public static JEREHPageUtils getBbsThreadList(Context context,
			int pageIndex, int pageSize, String keyWord, int cid) {
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();

		try {
			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(context);
			httpSynClient.setUrl("zfbbussiness/phoneThreadListJson.action");
			httpSynClient.putParam("page", pageIndex);
			httpSynClient.putParam("rows", pageSize);
			// Sort fields and directions are comma lists paired by position: pinned threads first,
			// then newest last reply, then newest creation date.
			httpSynClient.putParam("sort", "on_top,last_reply_time,create_date");
			httpSynClient.putParam("order", "desc,desc,desc");
			// Threads are filtered to one channel id plus the keyword.
			httpSynClient.putParam("filter.channel_id", cid);
			httpSynClient.putParam("filter.keyWord", keyWord);
			httpSynClient.putParam("beanStyleName", true);

			httpSynClient.post();

			List<PhoneBbsThread> list = (List<PhoneBbsThread>) httpSynClient.getList(
					PhoneBbsThread.class, "rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils.setTotalCount(httpSynClient.getObject(Integer.class,
					"total"));
			jEREHPageUtils.setPageIndex(pageIndex);
			jEREHPageUtils.setPageSize(pageSize);

		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}

		return jEREHPageUtils;
	}
	
	@SuppressWarnings("unchecked")
	public static JEREHPageUtils getMyBbsThreadList(Context context,
			int pageIndex, int pageSize, String keyWord, int type,int vipid) {
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();

		try {
			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(context);
			httpSynClient.setUrl("zfbbussiness/phoneThreadListJson.action");
			httpSynClient.putParam("page", pageIndex);
			httpSynClient.putParam("rows", pageSize);
			// Unlike getBbsThreadList there is no last-reply sort: pinned threads first, then
			// newest created.
			httpSynClient.putParam("sort", "on_top,create_date");
			httpSynClient.putParam("order", "desc,desc");
			// Filters by type and by vipid instead of by channel, so one call lists threads tied
			// to one member.
			httpSynClient.putParam("filter.type", type);
			httpSynClient.putParam("filter.vipid",vipid);
			httpSynClient.putParam("filter.keyWord", keyWord);
			httpSynClient.putParam("beanStyleName", true);

			httpSynClient.post();

			List<PhoneBbsThread> list = (List<PhoneBbsThread>) httpSynClient.getList(
					PhoneBbsThread.class, "rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils.setTotalCount(httpSynClient.getObject(Integer.class,
					"total"));
			jEREHPageUtils.setPageIndex(pageIndex);
			jEREHPageUtils.setPageSize(pageSize);

		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}

		return jEREHPageUtils;
	}
	
	public static DataControlResult saveOrUpdateBbsThread(Context context, PhoneBbsThread bbs) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			httpClient.setUrl("zfbbussiness/addZfbBbsThread.action");
			// The whole thread entity is sent as a bean under the name "en".
			httpClient.putBean("en", bbs);
			
			httpClient.post();
			if (httpClient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("保存失败:" + httpClient.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("保存成功");
				// On success the result object is the thread as returned by the server under "en",
				// which can differ from the bbs passed in.
				result.setResultObject(httpClient.getObject(PhoneBbsThread.class, "en"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setResultMessage(context.getString(R.string.control_data_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	public static DataControlResult saveOrUpdateBbsThreadReply(Context context, PhoneBbsThreadReply reply) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			httpClient.setUrl("zfbbussiness/addZfbBbsThreadReply.action");
			// The reply entity is sent under "en" and the server's saved copy is read back under
			// the same name on success.
			httpClient.putBean("en", reply);
			
			httpClient.post();
			if (httpClient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("保存失败:" + httpClient.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("保存成功");
				result.setResultObject(httpClient.getObject(PhoneBbsThreadReply.class, "en"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setResultMessage(context.getString(R.string.control_data_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	public static List<PhoneBbsThreadReply> getBbsReplyList(Context context,int keyId){
		List<PhoneBbsThreadReply> rlist=new ArrayList<PhoneBbsThreadReply>();
		try {
			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(context);
			// Replies for one thread come back in one request with no paging, oldest first.
			httpSynClient.setUrl("zfbbussiness/phoneThreadReplyListJson.action");
			httpSynClient.putParam("threadId", keyId);
			httpSynClient.putParam("sort", "create_date");
			httpSynClient.putParam("order", "asc");
			httpSynClient.putParam("beanStyleName", true);
			
			httpSynClient.post();
			
			// An exception before this assignment returns the initial empty list.
			rlist = httpSynClient.getList(PhoneBbsThreadReply.class, "rows");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rlist;
	}
	
	public static DataControlResult saveOrUpdateUsedReply(Context context, PhoneUsedAssessReply reply) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			httpClient.setUrl("zfbbussiness/addUsedAssessReply.action");
			// Same save pattern as the forum reply, against the assessment-reply action.
			httpClient.putBean("en", reply);
			
			httpClient.post();
			if (httpClient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("保存失败:" + httpClient.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("保存成功");
				result.setResultObject(httpClient.getObject(PhoneUsedAssessReply.class, "en"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setResultMessage(context.getString(R.string.control_data_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	public static List<PhoneUsedAssessReply> getUsedReplyList(Context context,int keyId){
		List<PhoneUsedAssessReply> rlist=new ArrayList<PhoneUsedAssessReply>();
		try {
			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(context);
			// Assessment replies are keyed by assessId and ordered oldest first, with no paging.
			httpSynClient.setUrl("zfbbussiness/phoneAssessReplyListJson.action");
			httpSynClient.putParam("assessId", keyId);
			httpSynClient.putParam("sort", "create_date");
			httpSynClient.putParam("order", "asc");
			httpSynClient.putParam("beanStyleName", true);
			
			httpSynClient.post();
			
			rlist = httpSynClient.getList(PhoneUsedAssessReply.class, "rows");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rlist;
	}
	
	@SuppressWarnings("unchecked")
	public static JEREHPageUtils getNewsList(Context context,int pageIndex, int pageSize, int ptid, int typeId,int isTop,String keyWord,int vipId) {
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();

		try {
			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(
					context);
			httpSynClient.setUrl("zfbbussiness/phoneZfbNews.action");
			httpSynClient.putParam("vipId",vipId);
			httpSynClient.putParam("page", pageIndex);
			httpSynClient.putParam("rows", pageSize);
			// Pinned news first, then by descending new_id.
			httpSynClient.putParam("sort", "is_top,new_id");
			httpSynClient.putParam("order", "desc,desc");
			httpSynClient.putParam("filter.isTop", isTop);
			httpSynClient.putParam("filter.productType", ptid);
			httpSynClient.putParam("filter.newType", typeId);
			httpSynClient.putParam("filter.keyWord", keyWord);
			httpSynClient.putParam("beanStyleName", true);
			

			httpSynClient.post();

			List<ZfbNews> list = (List<ZfbNews>) httpSynClient.getList(
					ZfbNews.class, "rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils.setTotalCount(httpSynClient.getObject(
					Integer.class, "total"));
			jEREHPageUtils.setPageIndex(pageIndex);
			jEREHPageUtils.setPageSize(pageSize);

		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}

		return jEREHPageUtils;
	}
	
	/**
	 * Returns null when the request or parsing fails, so callers must handle null.
	 */
	public static ZfbNews getNewsDetail(Context context,int keyId)
	{
		ZfbNews object=null;
		try {
			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(
					context);
			httpSynClient.setUrl("zfbbussiness/newsDetailAction.action");
			httpSynClient.putParam("beanStyleName", "true");
			httpSynClient.putParam("keyId", keyId);
			
			httpSynClient.post();
			// The news record is read from the nested data.zfbNews node.
			object=httpSynClient.getObject(ZfbNews.class,
							"data.zfbNews");
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}
	
	/**
	 * Records a collection of one bill under a business number and collection type; no result
	 * object is set on success.
	 */
	public static DataControlResult submitColloction(Context context,String bussNo,int billId,int collType){
		
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			httpClient.setUrl("zfbbussiness/submitCollection.action");
			httpClient.putParam("bussNo", bussNo);
			httpClient.putParam("billId", billId);
			httpClient.putParam("collType", collType);
			
			httpClient.post();
			if (httpClient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("收藏失败:" + httpClient.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("收藏成功");
			}
		} catch (Exception e) {
			result.setResultMessage(context
					.getString(R.string.control_data_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	public static List<PhoneCommVipCollection> getColloction(Context context,String bussNo,Integer billId){
		// Starts as null, not an empty list: server errors and exceptions both return null, and
		// exceptions are dropped silently.
		List<PhoneCommVipCollection> object=null;
		try {
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			httpClient.setUrl("zfbbussiness/vipCollectionsJson.action");
			httpClient.putParam("filter.bussNo", bussNo);
			httpClient.putParam("filter.billId", billId);
			
			httpClient.post();
			// The list is only parsed when the server reported no errors.
			if (!httpClient.hasErrors()) {
				object=httpClient.getList(PhoneCommVipCollection.class, "rows");
				
			}
		} catch (Exception e) {
			
		}
		return object;
	}
	
	
	/**
	 * Posts a view-count increment and ignores the outcome: nothing is returned and every
	 * exception is swallowed.
	 */
	public static void submitViewed(Context context,String bussNo,int keyId){
		try {
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			httpClient.setUrl("zfbbussiness/addViewCount.action");
			httpClient.putParam("bussinessNo", bussNo);
			httpClient.putParam("keyId", keyId);
			
			httpClient.post();
			
		} catch (Exception e) {
			
		}
	}
	
	public static DataControlResult getMachineAmount(Context context,String address,int mtid)
	{
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			httpClient.setUrl("zfbbussiness/areaMachAmount.action");
			httpClient.putParam("filter.addr", address);
			httpClient.putParam("filter.mtid", mtid);
			
			httpClient.post();
			if (httpClient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("查询失败:" + httpClient.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// The amount is returned as a String taken from the "amount" node.
				result.setResultObject(httpClient.getObject(String.class, "amount"));
			}
		} catch (Exception e) {
			// Unlike the save methods, exceptions give the plain failure code with the exception
			// text rather than the server-error code.
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			result.setResultMessage("查询失败:" + e.toString());
		}
		return result;
	}
	
	/**
	 * Returns the server error text when there are errors, "1" when the server sends any action
	 * message, and otherwise a failure text chosen by operType.
	 */
	public static String concernProtype(Context context,int productId,int operType)
	{
		try {
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			httpClient.setUrl("zfbbase/submitVipProduct.action");
			// The parameter name is sent as spelled here; operType is passed through unchanged.
			httpClient.putParam("oprationType", operType);
			httpClient.putParam("productId", productId);
			
			httpClient.post();
			if(httpClient.hasErrors())
			{
				return httpClient.getAllErrorString();
			}
			else
			{
				// Success is judged by the presence of action messages, not only by the absence of
				// errors.
				if(httpClient.getActionMessages()!=null&&!httpClient.getActionMessages().isEmpty())
					return "1";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when there are no errors and no action messages, or after an exception. For
		// example, operType 1 gives "关注失败" and any other value gives "取消关注失败".
		return operType==1?"关注失败":"取消关注失败";
	}
	
	
	public static EXTGetMCUInforByVinReturnModel getGpsInfo(Context context,String vinCode)
	{
		// This result is set in each branch but never returned; the method returns only the parsed
		// model or null.
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			httpClient.setUrl("zfbbase/getGpsInfoJson.action");
			httpClient.putParam("vin", vinCode);
			
			httpClient.post();
			if (!httpClient.hasErrors()) {
				String tt=httpClient.getResp();
				// The whole response text is lowercased and stored back before parsing, so the
				// data.gpsinfo path and the model are read against lowercased keys and values.
				tt=tt.toLowerCase();
		        httpClient.setResp(tt);
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				return httpClient.getObject(EXTGetMCUInforByVinReturnModel.class, "data.gpsinfo");
				
			}
			else
			{
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("查询失败:" + httpClient.getAllErrors().toString());
			}
		} catch (Exception e) {
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			result.setResultMessage("查询失败:" + e.toString());
		}
		// Reached on server errors or exceptions, so callers must handle null.
		return null;
	}
	public static List<PhoneCommBaseCodeDetail> getProductList(Context context) {
		List<PhoneCommBaseCodeDetail> list = new ArrayList<PhoneCommBaseCodeDetail>();
		try {   
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			// Uses a fixed user id and the query.beanStyleColName parameter, unlike the
			// beanStyleName parameter used elsewhere.
			httpClient.setUserId(13L);
			httpClient.setUrl("zfbbase/product4Phone.action");
			httpClient.putParam("query.beanStyleColName", true);
			httpClient.post();
			// The list comes from data.productList; any exception is dropped and the initial empty
			// list is returned.
			list = httpClient.getList(PhoneCommBaseCodeDetail.class, "data.productList");
		} catch (Exception e) {
			
		}
		return list;
	}

	public static CommAppDesc getCommAppDesc(Context context)
	{
		CommAppDesc object=null;
		try {
			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(
					context);
			httpSynClient
					.setUrl("zfbbase/scoreDesc4PhoneJSON.action");
			// Always asks for record 1; the description is read from the "detail" node and is null
			// on failure.
			httpSynClient.putParam("keyId", 1);
			httpSynClient.putParam("beanStyleName", "true");
			httpSynClient.post();
			object=httpSynClient.getObject(CommAppDesc.class, "detail");
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
			
	}
	public static JEREHPageUtils getIntExchList(Context context,int pageIndex, int pageSize, String keyWord)
	{
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();

		try {
			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(
					context);
			httpSynClient.setUrl("zfbbase/integralExListJson.action");
			httpSynClient.putParam("page", pageIndex);
			httpSynClient.putParam("rows", pageSize);
			// Ends latest first, then lowest limit_score first within the same end date.
			httpSynClient.putParam("sort", "end_date,limit_score");
			httpSynClient.putParam("order", "desc,asc");
			httpSynClient.putParam("filter.keyWord", keyWord);
			httpSynClient.putParam("beanStyleName", true);
			httpSynClient.post();

			List<CommIntegralExchange> list = (List<CommIntegralExchange>) httpSynClient.getList(
					CommIntegralExchange.class, "rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils.setTotalCount(httpSynClient.getObject(Integer.class, "total"));
			jEREHPageUtils.setPageIndex(pageIndex);
			jEREHPageUtils.setPageSize(pageSize);

		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}

		return jEREHPageUtils;
	}
	
	public static CommIntegralExchange getIntegralExchDetail(Context context,int keyId, int vipId)
	{
		CommIntegralExchange object=null;
		try {
			HttpJSONSynClient httpSynClient = new HttpJSONSynClient(context);
			httpSynClient.setUrl("zfbbase/integralExDetailJson.action");
			httpSynClient.putParam("beanStyleName", "true");
			httpSynClient.putParam("keyId", keyId);
			
			httpSynClient.post();
			object=httpSynClient.getObject(CommIntegralExchange.class,
							"data.commIntegralEx");		
			// With vipId 0 or less the detail list is not read and appStatus keeps whatever the
			// server record had.
			if(vipId>0)
			{
				List<CommIntegralExchangeDetail> details=httpSynClient.getList(CommIntegralExchangeDetail.class, "data.commIntegralExDetailList");
				for(CommIntegralExchangeDetail cied:details)
				{
					// The first detail whose vipId equals the given vipId supplies the audit
					// status, and break stops the scan. For example, vipId 7 with details for
					// members 3 and 7 copies the second entry's status.
					if(cied.getVipId().longValue()==vipId)
					{
						object.setAppStatus(cied.getAuditStatus());
						break;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any exception, including one while scanning the details, discards the partly read
			// record and returns null.
			object=null;
		}
		return object;
	}
	
	public static DataControlResult submitExchange(Context context,CommIntegralExchangeDetail en){
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			
			httpClient.setUrl("zfbbase/commIntegralExDetailSubmit.action");
			// The exchange detail is sent as a bean under "en".
			httpClient.putBean("en", en);
			
			httpClient.post();

			if (httpClient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				// On server errors the message is the raw error text with no prefix, unlike the
				// other save methods.
				result.setResultMessage(httpClient.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// On success the result object is a Long read from data.rescore.
				result.setResultObject(httpClient.getObject(Long.class,
						"data.rescore"));
				result.setResultMessage("提交成功，我们确认后会有专人联系您，谢谢");
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setResultMessage(context
					.getString(R.string.control_data_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
}
