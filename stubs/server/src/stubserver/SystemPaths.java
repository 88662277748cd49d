package stubserver;

import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Paths of the system flow (com.dorsara.system.*.datacontrol.*). */
final class SystemPaths {
	static void register() {
		// CustUserControlService.userLogin; the member stays logged in (member()) until another logs in
		on("zfbbase/viplogin.action", r -> {
			Map<String, Object> v = first("vips", "vipAccount", r.p("vipAccount"));
			if (v == null || !v.get("password").equals(r.p("password")))
				return fail("账号或密码错误");
			for (Map<String, Object> o : table("vips"))
				o.remove("online");
			v.put("online", true);
			return obj("data", obj("vipInfo", vip(v)));
		});
		// saveOrUpdateCustUser: a new member, refused when the account is taken
		on("zfbbase/vipRegister.action", r -> {
			if (first("vips", "vipAccount", r.p("vipAccount")) != null)
				return fail("该账号已被注册");
			Map<String, Object> v = obj("vipId", next("vips", "vipId"), "vipAccount", r.p("vipAccount"), "password", r.p("password"), "name", "",
					"headPicUrl", "", "mobile", r.p("tel"), "safeQuestionId", r.i("safeQuestionId", 0),
					"safeQuestionAnswer", r.p("safeQuestionAnswer"), "continueSum", "0", "remainScore", 0, "fullScore", 0, "address", "");
			table("vips").add(v);
			return obj("data", obj("vipInfo", vip(v)));
		});
		// checkSafeInfo: the member whose mobile and security answer match (en, with the password the reset sends back)
		on("zfbbase/checkSafeInfo.action", r -> {
			Map<String, Object> v = first("vips", "vipAccount", r.p("vipAccount"));
			if (v == null || !String.valueOf(v.get("mobile")).equals(r.p("mobile"))
					|| !String.valueOf(v.get("safeQuestionId")).equals(r.p("safeQuestionId"))
					|| !String.valueOf(v.get("safeQuestionAnswer")).equals(r.p("safeQuestionAnswer")))
				return fail("账号、手机号或密保答案不正确");
			return obj("en", pick(v, "vipId", "vipAccount", "password"));
		});
		// changeCustPwd (type 0 by the member, 1 after checkSafeInfo): the old password must match
		on("zfbbase/VipPwdResetting.action", r -> {
			Map<String, Object> v = first("vips", "vipId", r.p("vipid"));
			if (v == null || !v.get("password").equals(r.p("oldPwd")))
				return fail("原密码不正确");
			v.put("password", r.p("newPwd"));
			return obj("en", vip(v));
		});
		// changeVipInfo / changeSecurity: the fields sent as en.* replace the member's
		on("zfbbase/updateVipInfo.action", r -> update(r, "name", "sex", "birthdate", "email", "mobile", "address", "longitude",
				"latitude", "province", "city", "cityCode", "disTinct"));
		on("zfbbase/securityChange.action", r -> update(r, "safeQuestionId", "safeQuestionAnswer"));
		// headPicUpload: the uploaded file becomes member keyId's head picture
		on("zfbbase/headPicUpload.action", r -> {
			Map<String, Object> v = first("vips", "vipId", r.p("keyId"));
			if (v == null || r.p("files[0]") == null)
				return fail("上传失败");
			v.put("headPicUrl", r.p("files[0]"));
			return obj("actionMessages", Arrays.asList("上传成功"), "en", vip(v));
		});
		// CustCheckinsControlService.getVipCenterInfo: scores, level, the member's trades and the app's version
		on("zfbbase/vipInfoDetail.action", r -> {
			Map<String, Object> v = first("vips", "vipId", r.p("vipid"));
			if (v == null)
				return fail("会员不存在");
			Map<String, Object> m = pick(v, "fullScore", "remainScore", "continueSum", "levelName");
			m.put("tradeCount", where("trades", "vipId", v.get("vipId")).size());
			m.put("versionName", where("versions", "roleId", 0).get(0).get("versionName"));
			return obj("data", obj("vipInfoAll", m));
		});
		// getBussCount: the logged-in member's collections per business number
		on("zfbbussiness/collectionsAmountJson.action", r -> {
			Map<String, Long> n = new TreeMap<String, Long>();
			if (member() != null)
				for (Map<String, Object> c : where("collections", "vipId", member()))
					n.merge(String.valueOf(c.get("bussinessNo")), 1L, Long::sum);
			List<Object> l = new ArrayList<Object>();
			for (Map.Entry<String, Long> e : n.entrySet())
				l.add(obj("bussinessNo", e.getKey(), "amount", e.getValue()));
			return obj("rows", l);
		});
		// OtherControlService.getCommAppDesc
		on("zfbbase/scoreDesc4PhoneJSON.action", r -> obj("detail", first("appDescs", "keyId", r.p("keyId"))));
		// CustCheckinsControlService.checkVer: the member app's versions (no role), full download address
		on("zfbbase/checkver.action", r -> {
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> v : where("versions", "roleId", 0))
				l.add(version(v, r.root + "upload/"));
			return page(l, r);
		});
		// DropDownDataService: codeType "A|B" gives map.A and map.B
		on("basedata/baseCodeMap4P.action", r -> {
			Map<String, Object> m = obj();
			for (String c : r.p("codeType").split("\\|"))
				m.put(c, where("baseCodes", "typeNo", c));
			return obj("map", m);
		});
	}

	/** The vipId of the member logged in last, null before any login. */
	static Object member() {
		Map<String, Object> v = first("vips", "online", true);
		return v == null ? null : v.get("vipId");
	}

	/** A member as the client reads PhoneCommVipInfo: without the password and the session mark. */
	private static Map<String, Object> vip(Map<String, Object> v) {
		Map<String, Object> m = obj();
		m.putAll(v);
		m.remove("password");
		m.remove("online");
		return m;
	}

	/** Member en.vipId with the given en.* fields that were sent; en is the member after the change. */
	private static Object update(Req r, String... keys) {
		Map<String, Object> v = first("vips", "vipId", r.p("en.vipId"));
		if (v == null)
			return fail("会员不存在");
		for (String k : keys)
			if (r.p("en." + k) != null)
				v.put(k, r.p("en." + k));
		return obj("en", vip(v));
	}
}
