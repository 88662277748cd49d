/*
 * Wraps the member-account server calls in HTTP POSTs made through HttpJSONSynClient: login,
 * registration, profile, password and security changes, head-picture upload, member and
 * cooperative details, machine deletion and the password-reset safety check. Each method builds a
 * fresh client, sets a relative action path, adds parameters or a whole bean, posts, then reads
 * the JSON reply by path such as "data.vipInfo", "en", "rows", "total", "machs" or "coops". Most
 * methods return a DataControlResult that starts as a failure carrying the network-error message
 * and is overwritten on server errors, on success or on an exception. The machine list returns a
 * JEREHPageUtils page and the delete methods return a plain string. Several methods read the
 * current member's id from CustomApplication, so a member must be stored there before they are
 * called.
 */
package com.dorsara.system.buss.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.buss.entity.CustMachine;
import com.dorsara.system.buss.entity.PhoneMembCoop;
import com.dorsara.system.buss.entity.PhoneMembCoopMach;
import com.dorsara.system.buss.entity.PhoneMembMach;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.valdafen.libpro.R;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a Context only for userLogin; every other method is static and takes its own Context
 * argument.
 */
public class CustUserControlService {

	/**
	 * Used by userLogin both to build the HTTP client and to look up the result message strings.
	 */
	private Context context;

	public CustUserControlService(Context context) {
		this.context = context;
	}

	/**
	 * 登录<br>
	 * 功能描述：客户登录接口<br>
	 * 
	 * @param vipNo
	 * @param password
	 */
	public DataControlResult userLogin(String vipNo, String password) {
		DataControlResult result = null;
		try {
			// The default code and message are replaced in both branches below, so they only
			// survive if neither branch runs.
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/viplogin.action");
			client.putParam("vipAccount", vipNo);
			client.putParam("password", password);
			client.post();
			if (client.hasErrors()) {
				// Server-side errors give CODE_FAILURE, with the client's error collection turned
				// into text by toString and appended to the prefix.
				result.setResultMessage("登录失败:" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				// The member is read from the nested path "data.vipInfo" and handed to the caller
				// as the result object.
				PhoneCommVipInfo user = client.getObject(
						PhoneCommVipInfo.class, "data.vipInfo");

				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context
						.getString(R.string.control_success));
				result.setResultObject(user);
			}
		} catch (Exception e) {
			// An exception is logged under the tag "Systemout" and reported as CODE_SERVER_ERROR,
			// which keeps it apart from CODE_FAILURE, the code for errors the server reported.
			Log.e("Systemout", e.toString());
			result.setResultMessage(context
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);

		}
		return result;
	}

	/**
	 * 
	 * 注册新用户<br>
	 * 功能描述：注册新用户<br>
	 * 
	 * @param context
	 * @param cust
	 */
	public static DataControlResult saveOrUpdateCustUser(Context context,
			PhoneCommVipInfo cust) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/vipRegister.action");
			// Five fields are copied from cust; the mobile number goes out under the name "tel".
			client.putParam("vipAccount", cust.getVipAccount());
			client.putParam("password", cust.getPassword());
			client.putParam("tel", cust.getMobile());
			client.putParam("safeQuestionId", cust.getSafeQuestionId());
			client.putParam("safeQuestionAnswer", cust.getSafeQuestionAnswer());
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage(client.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("注册成功");
				// The new member is read from "data.vipInfo", the same path login uses, whereas
				// the update methods below read "en".
				result.setResultObject(client.getObject(PhoneCommVipInfo.class,
						"data.vipInfo"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// This catch reports the data-error message, while userLogin reports the server-error
			// message; both use CODE_SERVER_ERROR.
			result.setResultMessage(context
					.getString(R.string.control_data_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;

	}

	/**
	 * 
	 * 进行用户信息修改<br>
	 * 功能描述：进行用户信息修改<br>
	 * 
	 * @param context
	 * @param cust
	 */
	public static DataControlResult changeVipInfo(Context context,
			PhoneCommVipInfo cust) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/updateVipInfo.action");
			// The whole cust object is handed to the client under the name "en", and the updated
			// member is read back from the reply under the same name.
			client.putBean("en", cust);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("修改失败:"
						+ client.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("修改成功");
				result.setResultObject(client.getObject(PhoneCommVipInfo.class,
						"en"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setResultMessage(context
					.getString(R.string.control_data_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;

	}

	/**
	 * Sends the member id, the old and new passwords and the type flag as given; on success the
	 * result object is whatever the reply holds under "en".
	 */
	public static DataControlResult changeCustPwd(Context context, int vipId,
			String oldPwd, String newPwd, int type) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/VipPwdResetting.action");
			client.putParam("vipid", vipId);
			client.putParam("oldPwd", oldPwd);
			client.putParam("newPwd", newPwd);
			client.putParam("type", type);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("修改失败:"
						+ client.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("修改成功");
				result.setResultObject(client.getObject(PhoneCommVipInfo.class,
						"en"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setResultMessage(context
					.getString(R.string.control_data_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	public static DataControlResult changeSecurity(Context context,
			PhoneCommVipInfo vipInfo) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/securityChange.action");
			// Sends vipInfo as a bean under "en"; on success no result object is set, so callers
			// get only the code and message.
			client.putBean("en", vipInfo);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage(client.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("修改成功");
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setResultMessage(context
					.getString(R.string.control_data_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;

	}

	/**
	 * 
	 * 获取设备列表<br>
	 * 功能描述：获取设备列表<br>
	 * 
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 */
	public static JEREHPageUtils getCustMachineList(Context context,
			int pageIndex, int pageSize, String keyWord) {
		// The page is created outside the try block, so any exception still returns it, with
		// loadError set, rather than null.
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("custApp/custcomm/commMachineInfoListJson.action");
			// The member id comes from CustomApplication.getVip(). If that returns null, the
			// NullPointerException is caught and the page comes back with loadError set.
			client.putParam("filter.vipId",
					((CustomApplication) context.getApplicationContext())
							.getVip().getVipId());
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			// Rows are requested sorted by machine_id in descending order.
			client.putParam("sort", "machine_id");
			client.putParam("order", "desc");
			client.putParam("filter.keyWord", keyWord);
			client.putParam("beanStyleName", true);
			client.post();
			// hasErrors is not checked; the items and total are read straight from "rows" and
			// "total", and only an exception marks the page as failed.
			List<CustMachine> list = client.getList(CustMachine.class, "rows");
			jEREHPageUtils.setItem(list);
			jEREHPageUtils.setTotalCount(client.getObject(Integer.class,
					"total"));
			// The page index and size are copied from the arguments, not read from the reply.
			jEREHPageUtils.setPageIndex(pageIndex);
			jEREHPageUtils.setPageSize(pageSize);
		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return jEREHPageUtils;
	}

	public static DataControlResult headPicUpload(Context context,
			List<ByteArrayInputStream> files, List<PhoneUploadFileInfo> fInfos) {
		DataControlResult result = null;

		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			String uploadUrl = "zfbbase/headPicUpload.action";

			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// The current member's id is sent as keyId, alongside two lists: the file streams and
			// their PhoneUploadFileInfo descriptions.
			client.putParam("keyId",
					((CustomApplication) context.getApplicationContext())
							.getVip().getVipId());
			client.putList("files", files);
			client.putList("fileInfos", fInfos);
			client.setUrl(uploadUrl);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("保存失败:"
						+ client.getAllErrorString());

			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// The success message is the server's action message text, not a fixed string.
				result.setResultMessage(client.getActionMessageString());
				result.setResultObject(client.getObject(PhoneCommVipInfo.class,
						"en"));
			}

		} catch (Exception e) {
			// This catch neither logs nor prints the exception; only the server-error code and
			// message reach the caller.
			result.setResultMessage(context
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);

		}
		return result;
	}

	/**
	 * Loads a member plus that member's machines and cooperatives, then attaches both lists to the
	 * member object before returning it.
	 */
	public static DataControlResult getVipInfo(Context context, int vipId) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/membMachsJson.action");
			client.putParam("vipid", vipId);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("获取失败:"
						+ client.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				PhoneCommVipInfo vip = client.getObject(PhoneCommVipInfo.class,
						"en");
				// The casts need getList to return an ArrayList; otherwise the ClassCastException
				// is caught and reported as CODE_SERVER_ERROR.
				ArrayList<PhoneMembMach> machs = (ArrayList<PhoneMembMach>) client
						.getList(PhoneMembMach.class, "machs");
				ArrayList<PhoneMembCoop> coops = (ArrayList<PhoneMembCoop>) client
						.getList(PhoneMembCoop.class, "coops");
				// If the reply has no "en" object and vip is null, the NullPointerException here
				// also ends in CODE_SERVER_ERROR.
				vip.setMachs(machs);
				vip.setCoops(coops);
				result.setResultObject(vip);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setResultMessage(context
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;

	}

	public static DataControlResult getCoopInfo(Context context, int coopId) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/coopsJson.action");
			client.putParam("coopid", coopId);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("获取失败:"
						+ client.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// Despite the variable name, this holds the cooperative read from "en", and its
				// machines are attached from "machs".
				PhoneMembCoop vip = client.getObject(PhoneMembCoop.class, "en");
				ArrayList<PhoneMembCoopMach> machs = (ArrayList<PhoneMembCoopMach>) client
						.getList(PhoneMembCoopMach.class, "machs");
				vip.setMachs(machs);
				result.setResultObject(vip);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setResultMessage(context
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;

	}

	/**
	 * Returns "1" only when there are no errors and at least one action message. Server errors
	 * return their joined text. An exception, or a reply with neither errors nor messages, falls
	 * through to the fixed failure text.
	 */
	public static String deleteMachine(Context context, int keyId) {
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/deleteMachine.action");
			client.putParam("keyId", keyId);
			client.post();
			if (client.hasErrors()) {
				return client.getAllErrorString();
			} else if (client.getActionMessages() != null
					&& !client.getActionMessages().isEmpty()) {
				return "1";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "删除失败";
	}

	/**
	 * Same outcome rules as deleteMachine, against the cooperative-machine endpoint.
	 */
	public static String deleteCoopMachine(Context context, int keyId) {
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/deleteCoopMachine.action");
			client.putParam("keyId", keyId);
			client.post();
			if (client.hasErrors()) {
				return client.getAllErrorString();
			} else if (client.getActionMessages() != null
					&& !client.getActionMessages().isEmpty()) {
				return "1";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "删除失败";
	}

	/**
	 * 
	 * 进行密码重置时<br>
	 * 功能描述：检验用户的手机号、密保问题是否正确<br>
	 * 
	 * @param context
	 * @param vipAccount
	 * @param mobile
	 * @param sqid
	 * @param sqanswer
	 */
	public static DataControlResult checkSafeInfo(Context context,
			String vipAccount, String mobile, int sqid, String sqanswer) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/checkSafeInfo.action");
			client.putParam("vipAccount", vipAccount);
			client.putParam("mobile", mobile);
			client.putParam("safeQuestionId", sqid);
			client.putParam("safeQuestionAnswer", sqanswer);
			client.post();
			if (client.hasErrors()) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage(client.getAllErrors().toString());
			} else if (client.getObject(PhoneCommVipInfo.class, "en") != null) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultObject(client.getObject(
						PhoneCommVipInfo.class, "en"));
			} else {
				// With no errors and no member, only the message changes; the code stays
				// CODE_FAILURE from the initial value.
				result.setResultMessage("验证失败");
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
