package stubserver;

import static stubserver.StubServer.*;

import java.util.LinkedHashMap;
import java.util.Map;

/** Paths of the shop app's main tabs beyond login and home (MainInfoService.getSettingInfo). */
final class AppStartPaths {
	static void register() {
		// the shop's settings: its record, pending (auditStatus 0) while a change request awaits approval, with the names
		// of its status and service codes and its photos (pathName relative to upload/)
		on("sxls/comm/esNetworkJsonApp", r -> {
			Map<String, Object> n = first("networks", "networkId", r.p("keyId"));
			if (n == null)
				return fail("网点不存在");
			Map<String, Object> o = new LinkedHashMap<String, Object>(n);
			if (!where("updateHis", "networkId", n.get("networkId"), "auditStatus", 0).isEmpty())
				o.put("auditStatus", 0);
			o.put("networkStatusName", names("CD110002", n.get("networkStatusId")));
			return obj("data", obj("obj", o, "urlList", where("networkPhotos", "networkId", n.get("networkId")),
					"servProShow", names("CD200011", n.get("servicePorjectId"))));
		});
	}
}
