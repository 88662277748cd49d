/*
 * Wraps three server calls for account actions into DataControlResult values: a login post, a
 * password change through the inherited execute, and an upload of attachment metadata with file
 * streams and file info. Each method starts from a failure result carrying the network-error text.
 * It then overwrites the code and message from the response, and maps any thrown exception to the
 * server-error code and text. The constructor's context supplies the HTTP client and string
 * resources for login and upload, while the password method uses its own context argument instead.
 */
package com.dorsara.system.login.datacontrol;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.PhoneCommAttachType;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.valdafen.libpro.R;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * <p>
 * 用户服务service
 * </p>
 */

public class UserControlService extends BaseControlService {

	/**
	 * Set once in the constructor; userLogin and upLoadByAsyncHttpClient build their HTTP client
	 * and read their string resources from it.
	 */
	private Context context;
	
	public UserControlService(Context ct) {
		this.context = ct;
	}
	
	public DataControlResult userLogin(String userNo,
			String password) {
		DataControlResult result  = null;
		try {
			// Defaults to failure with the network-error text; it becomes success only when
			// the client reports no errors after the post.
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			httpClient.setUrl("pLogin.action");
			httpClient.putParam("userNo", userNo);
			httpClient.putParam("pwd", password);
			// Device details go with every login; deviceOs joins the literal prefix to the release
			// string, so release 8.1.0 is sent as android8.1.0.
			httpClient.putParam("deviceModel", Build.MODEL);
			httpClient.putParam("deviceSdk", Build.VERSION.SDK);
			httpClient.putParam("deviceOs", "android" + Build.VERSION.RELEASE);
			httpClient.post();
			
            // 判断是否返回异常
            if(httpClient.hasErrors()){
            	// The failure text is the prefix 登录失败: followed by the toString of the whole error
            	// collection from the client.
            	result.setResultMessage("登录失败:" + httpClient.getAllErrors().toString());
            	result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
            }else{
            	result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
            	result.setResultMessage(httpClient.getActionMessageString());
            }
			
		}catch(Exception e){
			   // Any exception, including one thrown by the post, replaces the outcome with
			   // CODE_SERVER_ERROR, so callers can tell a thrown failure from a reported one,
			   // which stays CODE_FAILURE.
			   Log.e("Systemout",e.toString());
			   result.setResultMessage(context.getString(R.string.control_server_error));
			   result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	public DataControlResult saveOrUpdateChangePassword(Context ctx,
			PhoneCommVipInfo user) {
		DataControlResult result  = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			// The response's code, message and serial object are copied over the defaults
			// unchanged, so a server failure keeps the server's own code and text.
			SerializableResultObject resultObject = execute(1, 2, user);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
			// Only a code equal to CODE_SUCCESS, ignoring case, writes to the local database, and
			// a null code skips the write; what is saved is the application's cached vip, not the
			// user argument.
			if(result.getResultCode() != null && 
					result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)){
				JEREHDBService.saveOrUpdate(ctx,
						((CustomApplication)ctx.getApplicationContext()).getVip());
			}
		}catch(Exception e){
			   // Unlike the other two methods, this catch logs nothing before setting the
			   // server-error code.
			   result.setResultMessage(ctx.getString(R.string.control_server_error));
			   result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	/**
	 * 上传附件信息及文件
	 * @param uploadFile
	 * @param files
	 * @param fInfos
	 * @return
	 */
	public DataControlResult upLoadByAsyncHttpClient(PhoneCommAttachType uploadFile,
			List<ByteArrayInputStream> files,List<PhoneUploadFileInfo> fInfos) {
		DataControlResult result  = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			String uploadUrl = "comm/fileUpload4Phone.action";
			HttpJSONSynClient httpClient = new HttpJSONSynClient(context);
			// The attachment bean goes under the key en, the streams under files and their
			// descriptions under fileInfos, all in one post to the upload action.
			httpClient.putBean("en",uploadFile);
			httpClient.putList("files",files);
			httpClient.putList("fileInfos",fInfos);
			httpClient.setUrl(uploadUrl);
			httpClient.post();
			if(httpClient.hasErrors()){
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
            	// Here the failure text uses getAllErrorString with the prefix 保存失败:, not the
            	// collection's toString as in login.
            	result.setResultMessage("保存失败:" + httpClient.getAllErrorString());
            }else{
            	result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
            	result.setResultMessage(httpClient.getActionMessageString());
            }
			
		}catch(Exception e){
			   Log.e("Systemout",e.toString());
			   result.setResultMessage(context.getString(R.string.control_server_error));
			   result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
}
