package stubserver;

import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Paths of the system flow (com.dorsara.system.*.datacontrol.*). */
final class SystemPaths {
	static void register() {
		// CustUserControlService.userLogin
		on("zfbbase/viplogin.action", r -> {
			Map<String, Object> v = first("vips", "vipAccount", r.p("vipAccount"));
			if (v == null || !v.get("password").equals(r.p("password")))
				return fail("账号或密码错误");
			Map<String, Object> info = obj();
			info.putAll(v);
			info.remove("password");
			return obj("data", obj("vipInfo", info));
		});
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
		on("basedata/busIdMap4P.action", r -> obj("map", obj(r.p("businessTypeId"),
				where("busIds", "businessTypeId", r.p("businessTypeId")))));
		on("basedata/busAttTypeMap4P.action", r -> obj("map", obj(r.p("businessTypeId"),
				where("busAttTypes", "businessTypeId", r.p("businessTypeId")))));
	}
}
