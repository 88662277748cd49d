package stubserver;

import static stubserver.StubServer.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Paths of the shop app's account jobs: register, forgotten and changed password, head image. */
final class AccountPaths {
	/** The SMS gateway's stand-in: the last message sent to a phone lands in target/stub-sms/&lt;phone&gt;.txt. */
	private static final File SMS = new File("target/stub-sms");
	private static final Random RND = new Random();

	static void register() {
		// UserControlService.SendVerifyCode: type 1 registers a new phone, type 2 recovers a known one
		on("gzlt/comm/userCode.action", r -> {
			String tel = r.p("userTel"), type = r.p("type");
			boolean known = first("accounts", "networkAcct", tel) != null;
			if ("1".equals(type) == known)
				return info("0", known ? "该手机号已注册" : "该手机号未注册", null);
			String code = digits();
			table("smsCodes").removeAll(where("smsCodes", "userTel", tel, "type", type));
			table("smsCodes").add(obj("userTel", tel, "type", type, "code", code));
			sms(tel, "您的验证码是" + code);
			return info("1", "验证码已发送", code);
		});
		// UserControlService.submitRegister: the SMS code must match; the new shop (info still to complete) and its account
		// join the records login reads
		on("gzlt/comm/esNetworkPhoneSubmit", r -> {
			String tel = r.p("account");
			if (first("accounts", "networkAcct", tel) != null)
				return fail("该手机号已注册");
			List<Map<String, Object>> sent = where("smsCodes", "userTel", tel, "type", 1, "code", r.p("code"));
			if (r.p("code") == null || sent.isEmpty())
				return fail("验证码错误");
			table("smsCodes").removeAll(sent);
			long id = next("networks", "networkId");
			table("networks").add(obj("networkId", id, "networkName", r.p("networkName"), "networkStatusId", 1000276L,
					"auth", 0L, "auditStatus", -1L, "headUrl", "", "gzltId", table("gzlts").get(0).get("gzltId"),
					"linkman", r.p("linkMan"), "address", r.p("address"), "provinceName", r.p("provinceName"),
					"cityName", r.p("cityName"), "networkArea", r.p("areaName"),
					"latitude", Double.valueOf(r.p("latitude")), "longitude", Double.valueOf(r.p("longitude"))));
			table("accounts").add(obj("acctId", next("accounts", "acctId"), "networkAcct", tel, "networkPwd", r.p("pwd"),
					"networkId", id));
			return obj();
		});
		// UserControlService.confirmCode: a new password for the phone, sent to it by SMS
		on("gzlt/comm/esNetworkPwdForgetting.action", r -> {
			Map<String, Object> a = first("accounts", "networkAcct", r.p("account"));
			if (a == null)
				return info("0", "该手机号未注册", null);
			String pwd = digits();
			a.put("networkPwd", pwd);
			sms(r.p("account"), "您的新密码是" + pwd);
			return info("1", "新密码已通过短信发送", null);
		});
		// UserControlService.forgetPwdSet (GET): the old password must be the stored one
		on("gzlt/comm/esNetworkPwdResetting", r -> {
			Map<String, Object> a = first("accounts", "acctId", r.p("acctId"));
			if (a == null || !a.get("networkPwd").equals(r.p("oldPwd")))
				return fail("原密码错误");
			a.put("networkPwd", r.p("newPwd"));
			return obj();
		});
		// ServPlatformsService.headPicUpload: files[0] kept as head/<time>_<originalName>, served at upload/head/...
		on("common/fileSingleUpload4Android", r -> {
			File f = new File(UPLOAD, r.p("files[0]"));
			String name = System.nanoTime() + "_" + r.p("fileInfos[0].originalName");
			new File(UPLOAD, "head").mkdirs();
			f.renameTo(new File(UPLOAD, "head/" + name));
			return obj("data", obj("attachmentInfo", obj("pathName", "head/", "fileName", name)));
		});
		// MainInfoService.saveSettingInfo: the shop's change request (updateHisEn.*), pending approval (ShopPaths lists it)
		on("sxls/comm/esNetworkSubmitPhone", r -> {
			Map<String, Object> h = obj();
			for (Map.Entry<String, String> e : r.params.entrySet())
				if (e.getKey().startsWith("updateHisEn."))
					h.put(e.getKey().substring(12), e.getValue());
			h.put("updateId", next("updateHis", "updateId"));
			h.put("auditStatus", 0L);
			h.put("createDate", now());
			table("updateHis").add(h);
			return obj();
		});
	}

	/** The data.registerInfo reply the SMS paths give. */
	private static Map<String, Object> info(String success, String msg, String code) {
		return obj("data", obj("registerInfo", obj("success", success, "actionMessage", msg, "code", code)));
	}

	private static String digits() {
		return String.format("%06d", RND.nextInt(1000000));
	}

	private static void sms(String tel, String text) throws IOException {
		SMS.mkdirs();
		OutputStream o = new FileOutputStream(new File(SMS, tel + ".txt"));
		o.write(text.getBytes(UTF8));
		o.close();
	}
}
