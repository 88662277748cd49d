/*
 * Client calls for the tire sale flow: listing sale records, loading a sale's details or its
 * customer confirmation state, looking up a tire by serial number, checking a member, submitting a
 * new sale, confirming it from the shop and deleting it. Every method is a static, blocking post
 * through HttpJSONSynClient that returns a DataControlResult. That result is preset to failure
 * with the network-error text, then set to success with a parsed payload or to failure with a
 * server message. Any exception turns it into CODE_SERVER_ERROR. The account cached in LoginCache
 * supplies the user id for most calls.
 */
package com.example.jereh.service;

import android.content.Context;

import com.example.jereh.gzltedong.R;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneMatchStatus;
import com.example.jereh.model.PhoneTireEntity;
import com.example.jereh.model.PhoneTireSaleEntity;
import com.example.jereh.model.TireInfoEntity;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;

import java.util.List;

public class TireSaleControlService {
	
	/**
	 * 
	 * @Description 轮胎销售记录列表信息数据
	 * @param mContext
	 * @param sailStatus
	 * @param networkId
	 * @param type
	 * @param keyWord
	 * @return DataControlResult
	 */
	public static DataControlResult getTireSaleList(Context mContext,
			long sailStatus, long networkId, long type, String keyWord) {
		DataControlResult result = null;
		try {
			// Preset to failure; the branches below overwrite the code and message, and a payload
			// is set only on success.
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, mContext
					.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/comm/esSailListJson";
			HttpJSONSynClient httpclient = new HttpJSONSynClient(mContext);
			PhoneEsNetworkAcct user = LoginCache.getAcctSession();
			httpclient.setUserId(user.getAcctId());
			httpclient.putParam("sailStatus", sailStatus);
			httpclient.putParam("networkId", networkId);
			httpclient.putParam("type", type);
			// sailStatus, networkId and type are sent every time, even as 0, while keyWord goes
			// out as filter.keyWord only when non-null and non-empty.
			if (keyWord != null && !"".equals(keyWord)) {
				httpclient.putParam("filter.keyWord", keyWord);
			}
			httpclient.setUrl(uploadUrl);
			httpclient.post();
			if (httpclient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				// The error text is read from actionMessage as one string.
				result.setResultMessage(httpclient.getObject(String.class,
						"actionMessage"));
			} else {
				// 成功
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// The payload is a List of PhoneTireSaleEntity taken from rows; no page or row
				// count is sent with this request.
				result.setResultObject(httpclient.getList(PhoneTireSaleEntity.class,"rows"));
			}

		} catch (Exception e) {
			result.setResultMessage(mContext
					.getString(R.string.control_server_error));
			// Any exception from the session, the request or the parsing lands here and replaces
			// the code and message with CODE_SERVER_ERROR and the server-error text.
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * 
	 * @Description 轮胎销售客户确认信息
	 * @param mContext
	 * @param sailId
	 * @return DataControlResult
	 */
	public static DataControlResult getTireSaleCustomerConfirmInfo(
			Context mContext, Object sailId) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, mContext
					.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/comm/esSailDsJsonApp";
			HttpJSONSynClient httpclient = new HttpJSONSynClient(mContext);
			httpclient.setUrl(uploadUrl);
			PhoneEsNetworkAcct user = LoginCache.getAcctSession();
			httpclient.setUserId(user.getAcctId());
			// sailId is an Object and is sent as given; the network id comes from the logged-in
			// account, not from the caller.
			httpclient.putParam("sailId", sailId);
			httpclient.putParam("networkId", user.getNetworkId());
			// networkType and spcType are fixed codes sent with every call of this method.
			httpclient.putParam("networkType", 1000288);
			httpclient.putParam("spcType", 1000524);
			httpclient.post();
			if (httpclient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage(httpclient.getObject(String.class,
						"actionMessage"));
			} else {
				// 成功
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// The whole data field is read as one PhoneMatchStatus and returned as the
				// payload.
				PhoneMatchStatus list = httpclient.getObject(PhoneMatchStatus.class,"data");
				result.setResultObject(list);
			}
		} catch (Exception e) {
			result.setResultMessage(mContext
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}
	
	
	
	/**
	 * 
	 * @Description 轮胎销售基础信息详情数据
	 * @param mContext
	 * @param sailId
	 * @return DataControlResult
	 */
	public static DataControlResult getTireSaleInfo(Context mContext,
			Object sailId) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, mContext
					.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/comm/esSailJsonApp";
			HttpJSONSynClient httpclient = new HttpJSONSynClient(mContext);
			httpclient.setUrl(uploadUrl);
			PhoneEsNetworkAcct user = LoginCache.getAcctSession();
			httpclient.setUserId(user.getAcctId());
			httpclient.putParam("sailId", sailId);
			httpclient.post();
			if (httpclient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage(httpclient.getObject(String.class,
						"actionMessage"));
			} else {
				// 成功
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// The sale header and its tire lines come as data.obj and data.slist1, and the
				// lines are attached to the header so the caller gets a single
				// PhoneTireSaleEntity. If getObject yields null here, setList throws and the catch
				// reports a server error.
				PhoneTireSaleEntity es = httpclient.getObject(
						PhoneTireSaleEntity.class, "data.obj");
				List<PhoneTireEntity> list = httpclient.getList(PhoneTireEntity.class, "data.slist1");
				es.setList(list);
				result.setResultObject(es);
			}
		} catch (Exception e) {
			result.setResultMessage(mContext
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}
	
	
	
	/**
	 * 
	 * @Description 根据轮胎序列号查询轮胎具体信息
	 * @param mContext
	 * @param keyId
	 * @param networkId
	 * @return DataControlResult
	 */
	public static DataControlResult getTireInfoByCode(Context mContext,String keyId,int networkId) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, mContext
					.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/comm/esFwSailTireInfoApp";
			HttpJSONSynClient httpclient = new HttpJSONSynClient(mContext);
			httpclient.setUrl(uploadUrl);
			PhoneEsNetworkAcct user = LoginCache.getAcctSession();  
			httpclient.setUserId(user.getAcctId());
			// The serial number is sent under the key TireNo, with a capital T, along with the
			// caller's networkId.
			httpclient.putParam("TireNo", keyId);
			httpclient.putParam("networkId", networkId);
			httpclient.post();
			if (httpclient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				List<String> list = httpclient.getList(String.class,
						"actionErrors");
				// When actionErrors parses as a list with entries, its first entry is the message;
				// otherwise the same field is read again as a plain string.
				if (list.size() > 0) {
					result.setResultMessage((httpclient.getList(String.class,
							"actionErrors").get(0)));
				} else {
					result.setResultMessage(httpclient.getObject(
							String.class, "actionErrors"));
				}
			} else {
				// 成功
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				PhoneTireEntity to = httpclient.getObject(PhoneTireEntity.class,"data.obj");
				// data.status is read whether or not a tire was found. A found tire gets the
				// status set on it, and without data.obj a blank PhoneTireEntity carries the
				// status alone, so a successful result always has a payload.
				int status = httpclient.getObject(int.class, "data.status");
				if (to != null) {
					to.setStatus(status);
					result.setResultObject(to);
				} else {
					PhoneTireEntity toe = new PhoneTireEntity();
					toe.setStatus(status);
					result.setResultObject(toe);
				}
			}
		} catch (Exception e) {
			result.setResultMessage(mContext
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}
	

	
	/**
	 * 
	 * @Description 确认扫描生成销售记录
	 * @param mContext
	 * @param en
	 * @param list
	 * @return DataControlResult
	 */
	public static DataControlResult submitTireInfoAndCustomerInfoByCode(
			Context mContext, PhoneTireSaleEntity en, List<PhoneTireEntity> list) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, mContext
					.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/comm/esSailSubmitApp";
			HttpJSONSynClient httpclient = new HttpJSONSynClient(mContext);
			httpclient.setUrl(uploadUrl);
			PhoneEsNetworkAcct user = LoginCache.getAcctSession();
			httpclient.setUserId(user.getAcctId());
			// The sale header goes out as the bean en and the tire lines as the list orderGoods.
			httpclient.putBean("en", en);
			httpclient.putList("orderGoods", list);
			httpclient.post();
			if (httpclient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				List<String> list1 = httpclient.getList(String.class,
						"actionErrors");
				// Same two-step message lookup as the serial-number query: first list entry, else
				// the field as one string.
				if (list1.size() > 0) {
					result.setResultMessage((httpclient.getList(String.class,
							"actionErrors").get(0)));
				} else {
					result.setResultMessage(httpclient.getObject(
							String.class, "actionErrors"));
				}
			} else {
				// 成功
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// The payload is the en object as the server returns it, not the bean that was
				// passed in.
				PhoneTireSaleEntity tse = httpclient.getObject(PhoneTireSaleEntity.class, "en");
				result.setResultObject(tse);
			}
		} catch (Exception e) {
			result.setResultMessage(mContext
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}

	public static DataControlResult defiTireInfo(Context mContext,
			PhoneTireSaleEntity vn) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, mContext
					.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/comm/esSailTireMbrInfoApp";
			HttpJSONSynClient httpclient = new HttpJSONSynClient(mContext);
			httpclient.setUrl(uploadUrl);
			PhoneEsNetworkAcct user = LoginCache.getAcctSession();
			httpclient.setUserId(user.getAcctId());
			// mbrId is taken from vn.getRoleTypeId(), while acctNo comes from the logged-in
			// account's network account rather than from vn.
			httpclient.putParam("mbrId", vn.getRoleTypeId());
			httpclient.putParam("mbrMobile", vn.getMbrMobile());
			httpclient.putParam("acctNo", user.getNetworkAcct());
			httpclient.putParam("roleType", vn.getRoleType());
			httpclient.post();
			if (httpclient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage(httpclient.getObject(String.class,
						"actionErrors"));
			} else {
				// 成功
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				TireInfoEntity el = new TireInfoEntity();
				// status and isPoint are read as Integer and unboxed into int; a null from either
				// one throws and the catch reports a server error. On success the payload is a new
				// TireInfoEntity holding only these two values.
				int status = httpclient.getObject(Integer.class, "data.status");
				int isPoint = httpclient
						.getObject(Integer.class, "data.isPoint");
				el.setIsPoint(isPoint);
				el.setStatus(status);
				result.setResultObject(el);
			}
		} catch (Exception e) {
			result.setResultMessage(mContext
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}

	public static DataControlResult submitTireInfoFromShop(Context mContext,
			int sailId) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, mContext
					.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/comm/esSailConfirmSubmitApp";
			HttpJSONSynClient httpclient = new HttpJSONSynClient(mContext);
			httpclient.setUrl(uploadUrl);
			// Only sailId is posted; this request attaches no user id.
			httpclient.putParam("sailId", sailId);
			httpclient.post();
			// On success only the code changes: no payload is set and the message keeps the preset
			// network-error text, so callers must go by the result code.
			if (httpclient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				// Here the error text is read from actionMessages, plural.
				result.setResultMessage(httpclient.getObject(String.class,
						"actionMessages"));
			} else {
				// 成功
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
			}
		} catch (Exception e) {
			result.setResultMessage(mContext
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 
	 * @Description 取消订单
	 * @param mContext
	 * @param keyId
	 * @return DataControlResult
	 */
	public static DataControlResult cancelTireInfo(Context mContext, int keyId) {

		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, mContext
					.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/comm/deleteEsSail";
			HttpJSONSynClient httpclient = new HttpJSONSynClient(mContext);
			// The sale to delete is sent as keyId. As with the shop confirmation, no user id is
			// attached, success sets no payload and the preset message remains.
			httpclient.putParam("keyId", keyId);
			httpclient.setUrl(uploadUrl);
			httpclient.post();
			if (httpclient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage(httpclient.getObject(String.class,
						"actionMessage"));
			} else {
				// 成功
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
			}

		} catch (Exception e) {
			result.setResultMessage(mContext
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}

		return result;

	}

	
}
