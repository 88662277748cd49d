/*
 * Wraps the complaint endpoints as static calls that each return a DataControlResult. Each method
 * starts from a failure result with the network-error message and posts through HttpJSONSynClient
 * to a relative URL. If hasErrors reports a problem, the result stays a failure with a message
 * read from the response. Otherwise it is marked as a success with the parsed payload. Any
 * exception inside the try block becomes CODE_SERVER_ERROR with the server-error string.
 */
package com.example.jereh.service;

import android.content.Context;

import com.example.jereh.gzltedong.R;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.model.PhoneComplaintEntity;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.system.model.PhoneCommAttachmentDetail;

import java.util.List;

public class ComplaintControlService {

	public static DataControlResult getComplaintList(Context context,
			long dealStatus, long roleTypeId) {
		DataControlResult result = null;
		try {
			// On success only the code and the object are replaced, so the message still holds the
			// network-error text. Callers must test the code, not the message.
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/comm/esComplaintListJson";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// A null session makes getAcctId throw inside the try block, which yields a
			// server-error result instead of a crash.
			PhoneEsNetworkAcct user = LoginCache.getAcctSession();
			client.setUserId(user.getAcctId());
			// roleType is a fixed value, while dealStatus and roleTypeId are sent as given.
			client.putParam("roleType", 1000288);
			client.putParam("dealStatus", dealStatus);
			client.putParam("roleTypeId", roleTypeId);
			client.setUrl(uploadUrl);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage(client.getObject(String.class,
						"actionMessage"));
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// The response rows become a list of PhoneComplaintEntity, stored as the result
				// object.
				result.setResultObject(client.getList(
						PhoneComplaintEntity.class, "rows"));
			}
		} catch (Exception e) {
			result.setResultMessage(context
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}

	public static DataControlResult submitComplaintInfo(Context context,
			PhoneComplaintEntity entity) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/comm/complainInfoSubmit.action";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// The entity is sent as a bean under "en" and no user id is set. Errors come from
			// actionErrors and the success text from actionMessages, unlike the other two methods,
			// which read actionMessage.
			client.putBean("en", entity);
			client.setUrl(uploadUrl);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage(client.getObject(String.class,
						"actionErrors"));
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(client.getObject(String.class,
						"actionMessages"));
			}
		} catch (Exception e) {
			result.setResultMessage(context
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}
	
	public static DataControlResult getComplaintDetail(Context context,
			Object keyId) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			String uploadUrl = "gzlt/comm/esComplainInfoJson";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			PhoneEsNetworkAcct user = LoginCache.getAcctSession();
			client.setUserId(user.getAcctId());
			client.putParam("keyId", keyId);
			client.setUrl(uploadUrl);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage(client.getObject(String.class,
						"actionMessage"));
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				PhoneComplaintEntity obj = new PhoneComplaintEntity();
				// The complaint from data.obj and the attachments from data.urlList are combined
				// into one object. If data.obj yields null, setAttachList throws and the catch
				// reports a server error.
				obj = client.getObject(PhoneComplaintEntity.class,"data.obj");
				List<PhoneCommAttachmentDetail> attachList = client.getList(PhoneCommAttachmentDetail.class, "data.urlList");
				obj.setAttachList(attachList);
				result.setResultObject(obj);
			}
		} catch (Exception e) {
			result.setResultMessage(context
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}
}
