/*
 * Loads service records for the logged-in account: a history list filtered by network and deal
 * status, and a single record with its images. Each method presets a failure result and posts a
 * blocking request carrying the cached account id. It then sets code and payload from the server's
 * error flag. Any exception thrown along the way turns the result into CODE_SERVER_ERROR with the
 * server-error text.
 */
package com.example.jereh.service;

import android.content.Context;

import com.example.jereh.gzltedong.R;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneEsServiceRecordEntity;
import com.example.jereh.model.PhoneImgListEntity;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;

import java.util.List;

public class ServiceHistoryService {

	
	/**
	 * 
	 * @Description 历史服务记录
	 * @param mContext
	 * @param dealStatus
	 * @param networkId
	 * @return DataControlResult
	 */
	public static DataControlResult getServiceHistory(Context mContext,long dealStatus,long  networkId) {
	    DataControlResult result = null;
	    try {
	    	// Preset to failure with the network-error text so a code and message exist whichever
	    	// branch runs.
	    	result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, mContext
					.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/service/serviceRecordHisListJson";
			HttpJSONSynClient httpclient = new HttpJSONSynClient(mContext);
			PhoneEsNetworkAcct user = LoginCache.getAcctSession();
			httpclient.setUserId(user.getAcctId());
			httpclient.putParam("networkId", networkId);
			httpclient.putParam("dealStatus", dealStatus);
			httpclient.setUrl(uploadUrl);
			httpclient.post();
			if (httpclient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				// Only the first entry of actionErrors becomes the message; if that list has no
				// entries, get(0) throws and the catch reports a server error instead.
				result.setResultMessage(httpclient.getList(String.class,
						"actionErrors").get(0));
			} else {
				// 成功
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// The payload is a List of PhoneEsServiceRecordEntity read from the rows field.
				result.setResultObject(httpclient.getList(PhoneEsServiceRecordEntity.class,"rows"));
			}

		} catch (Exception e) {
			result.setResultMessage(mContext
					.getString(R.string.control_server_error));
			// The catch overwrites any code or message a branch had already set.
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
	    	return result;
	}


	
	/**
	 * 
	 * @Description 服务记录详情
	 * @param mContext
	 * @param serviceId
	 * @return DataControlResult
	 */
	public static DataControlResult getServiceHistoryInfo(Context mContext,
			int serviceId) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, mContext
					.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/service/serviceRecordHisJson";
			HttpJSONSynClient httpclient = new HttpJSONSynClient(mContext);
			httpclient.setUrl(uploadUrl);
			PhoneEsNetworkAcct user = LoginCache.getAcctSession();
			httpclient.setUserId(user.getAcctId());
			httpclient.putParam("serviceId", serviceId);
			httpclient.post();
			if (httpclient.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				// Here the error text comes from actionMessage, not from actionErrors as in the
				// history list.
				result.setResultMessage(httpclient.getObject(String.class,
						"actionMessage"));
			} else {
				// 成功
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// The record and its images arrive as separate fields under data; the image list
				// is attached to the record so the caller receives one object.
				List<PhoneImgListEntity> attachList = httpclient.getList(
						PhoneImgListEntity.class, "data.imgList");
				PhoneEsServiceRecordEntity ensDs = httpclient.getObject(
						PhoneEsServiceRecordEntity.class, "data.obj");
				ensDs.setAttachList(attachList);
				result.setResultObject(ensDs);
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
