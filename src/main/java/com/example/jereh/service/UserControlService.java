/*
 * Account calls for a service point: registration, verification-code sending, forgotten-password
 * requests, login and password reset. Each method seeds a DataControlResult with the failure code
 * and the network-error text, builds an HttpJSONSynClient, adds parameters, posts inline and
 * rewrites the result from the reply; any exception becomes CODE_SERVER_ERROR. Errors are read two
 * ways: register, login and forgetPwdSet take the first "actionErrors" entry, while SendVerifyCode
 * and confirmCode read getActionMessageString or a nested "data.registerInfo" block. login is the
 * only method that writes shared state, storing the assembled account in LoginCache for later
 * calls such as UserCenterControlService.getTireSaleCustomerConfirmInfo.
 */
package com.example.jereh.service;

import android.content.Context;

import com.example.jereh.gzltedong.R;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.model.PhoneEsNetwork;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneGzltInfoEntity;
import com.example.jereh.model.PhoneNetworkInfo;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.constans.PlatformConstans.CodeFactroy;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.system.model.PhoneCommRoleSystem;

import java.util.ArrayList;
import java.util.List;

public class UserControlService {

	/**
	 * 提交服务网点基础信息
	 */
	public static DataControlResult submitRegister(Context context,PhoneEsNetwork phoneEsNetwork,PhoneEsNetworkAcct acct) {
		DataControlResult result = null;
		try {
			// The success branch sets only the code, so the network-error text from this seed
			// remains the message on success.
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
			String uploadUrl="gzlt/comm/esNetworkPhoneSubmit";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// Same fixed esNetworkType constant that login sends.
			client.putParam("esNetworkType",1000288);
			client.putParam("account",acct.getNetworkAcct());//账户
			client.putParam("pwd",acct.getNetworkPwd());//密码
			client.putParam("networkName",phoneEsNetwork.getNetworkName());
			client.putParam("linkMan",phoneEsNetwork.getLinkman());
			client.putParam("code",phoneEsNetwork.getCode());
			client.putParam("address",phoneEsNetwork.getAddress());
			client.putParam("provinceName",phoneEsNetwork.getProvinceName());
			client.putParam("cityName",phoneEsNetwork.getCityName());
			client.putParam("areaName",phoneEsNetwork.getNetworkArea());
			client.putParam("latitude",phoneEsNetwork.getLatitude());
			client.putParam("longitude",phoneEsNetwork.getLongitude());
			client.setUrl(uploadUrl);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				List<String> errors=client.getList(String.class,"actionErrors"); //获取服务器错误提示
				// Only the first server error is shown; an empty list makes get(0) throw, which
				// the catch turns into the server-error result.
				result.setResultMessage(errors.get(0));
			} else {
				result.setResultCode(CodeFactroy.CODE_SUCCESS);
			}
		} catch (Exception e) {
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 发送验证码
	 */
	public static DataControlResult SendVerifyCode(Context context,String userAccount, int type) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
			String uploadUrl="gzlt/comm/userCode.action";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.putParam("userTel",userAccount);
			client.putParam("type",type);
			client.setUrl(uploadUrl);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				result.setResultMessage(client.getActionMessageString());
			} else {
				// Three fields of "data.registerInfo" are read as strings; the success flag is
				// expected to be "0" or "1".
				String status = client.getObject(String.class,"data.registerInfo.success");
				String errors = client.getObject(String.class,"data.registerInfo.actionMessage");
				String code = client.getObject(String.class,"data.registerInfo.code");
				// Decision order: status "1" gives success with the server message and the code as
				// object; "0" gives failure with the message; any other status keeps the seed; a
				// null status with a message gives failure; both null keep the seed.
				if(status!=null){
					if(status.equals("0")){
						result.setResultCode(CodeFactroy.CODE_FAILURE);
						String message =client.getObject(String.class, "data.registerInfo.actionMessage");
						result.setResultMessage(message);
					}else if(status.equals("1")){
						result.setResultCode(CodeFactroy.CODE_SUCCESS);
						String message =client.getObject(String.class, "data.registerInfo.actionMessage");
						result.setResultMessage(message);
						// The code string from the reply becomes the result object, e.g. "123456"
						// is returned for the caller to compare with user input.
						result.setResultObject(code);
					}
				}else if(errors!=null){
					result.setResultCode(CodeFactroy.CODE_FAILURE);
					String message =client.getObject(String.class, "data.registerInfo.actionMessage");
					result.setResultMessage(message);
				}
			}
		} catch (Exception e) {
			// Unlike the other methods, this failure text is a literal rather than a string
			// resource.
			result.setResultMessage("获取验证码失败");
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 忘记密码，获取新密码
	 */
	public static DataControlResult confirmCode(Context context,String userAccount) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
			// Same reply handling as SendVerifyCode; only the URL and the single "account"
			// parameter differ.
			String uploadUrl="gzlt/comm/esNetworkPwdForgetting.action";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.putParam("account",userAccount);
			client.setUrl(uploadUrl);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				result.setResultMessage(client.getActionMessageString());
			} else {
				String status = client.getObject(String.class,"data.registerInfo.success");
				String errors = client.getObject(String.class,"data.registerInfo.actionMessage");
				String code = client.getObject(String.class,"data.registerInfo.code");
				if(status!=null){
					if(status.equals("0")){
						result.setResultCode(CodeFactroy.CODE_FAILURE);
						String message =client.getObject(String.class, "data.registerInfo.actionMessage");
						result.setResultMessage(message);
					}else if(status.equals("1")){
						result.setResultCode(CodeFactroy.CODE_SUCCESS);
						String message =client.getObject(String.class, "data.registerInfo.actionMessage");
						result.setResultMessage(message);
						result.setResultObject(code);
					}
				}else if(errors!=null){
					result.setResultCode(CodeFactroy.CODE_FAILURE);
					String message =client.getObject(String.class, "data.registerInfo.actionMessage");
					result.setResultMessage(message);
				}
			}
		} catch (Exception e) {
			// Literal failure text for this call, again not taken from resources.
			result.setResultMessage("获取新密码失败");
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 登录用户控制
	 */
	public static DataControlResult login(Context context, String acct, String pwd) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			String uploadUrl="gzlt/comm/esNetworklogin";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.putParam("account",acct);
			client.putParam("password",pwd);
			client.putParam("esNetworkType",1000288);
			client.setUrl(uploadUrl);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				List<String> errors=client.getList(String.class,"actionErrors"); //获取服务器错误提示
				result.setResultMessage(errors.get(0));
			} else {
				result.setResultCode(CodeFactroy.CODE_SUCCESS);
				PhoneEsNetworkAcct user= client.getObject(PhoneEsNetworkAcct.class, "data.acctInfo");
				// Unboxed into an int, so a null from getObject would throw into the catch.
				int networkId=client.getObject(Integer.class, "data.networkId");
				PhoneNetworkInfo us =client.getObject(PhoneNetworkInfo.class, "data.networkInfo");
				PhoneGzltInfoEntity gzltInfoEntity=client.getObject(PhoneGzltInfoEntity.class, "data.gzltInfo");
				List<PhoneCommRoleSystem> rSystems = client.getList(PhoneCommRoleSystem.class, "roleModels");
				List<PhoneCommRoleSystem> rsList=new ArrayList<PhoneCommRoleSystem>();
				// Each role model's downloadAddress is prefixed with rootUrl plus "upload/", e.g.
				// "a.apk" becomes rootUrl + "upload/a.apk"; the objects are changed in place and
				// collected into a new list.
				for(PhoneCommRoleSystem rs:rSystems){
					String downloadAddress = PlatformConstans.rootUrl+"upload/"+rs.getDownloadAddress();
					rs.setDownloadAddress(downloadAddress);
					rsList.add(rs);
				}
				// Merges the role list, network id, auth flag and fields from the network-info and
				// gzltInfo parts into the account, so the cached object alone carries what later
				// screens read.
				user.setRoleModels(rsList);
				user.setNetworkId(networkId);
				user.setAuth(client.getObject(Integer.class, "data.auth"));
				user.setNetworkStatusId(us.getNetworkStatusId());
				user.setHeadUrl(us.getHeadUrl());
				user.setNetworkName(us.getNetworkName());
				user.setGzltId(gzltInfoEntity.getGzltId());
				user.setGzltPhone(gzltInfoEntity.getGzltPhone());
				user.setGzltAddress(gzltInfoEntity.getGzltAddress());
				// LoginCache is written only here, after all fields are merged; on an error reply
				// or an exception the previous session stays unchanged.
				if (user != null) {
					LoginCache.setAcctSession(user);
				}
 			}
		} catch (Exception e) {
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 提交忘记密码设置
	 */
	public static DataControlResult forgetPwdSet(Context context, String oldPwd, String newPwd, long acctId) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
			String uploadUrl="gzlt/comm/esNetworkPwdResetting";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.putParam("oldPwd",oldPwd);
			client.putParam("newPwd",newPwd);
			client.putParam("acctId",acctId);
			// Fixed type 2 is sent, whereas SendVerifyCode takes its type from the caller.
			client.putParam("type",2);
			client.setUrl(uploadUrl);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				List<String> errors=client.getList(String.class,"actionErrors"); //获取服务器错误提示
				// Same first-error rule as submitRegister: an empty "actionErrors" list ends in
				// the server-error result.
				result.setResultMessage(errors.get(0));
			} else {
				result.setResultCode(CodeFactroy.CODE_SUCCESS);
			}
		} catch (Exception e) {
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return result;
	}
}
