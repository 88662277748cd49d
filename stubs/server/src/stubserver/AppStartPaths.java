package stubserver;

import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
			List<Map<String, Object>> his = table("updateHis");
			for (Map<String, Object> h : his == null ? new ArrayList<Map<String, Object>>() : his)
				if (String.valueOf(n.get("networkId")).equals(String.valueOf(h.get("networkId"))) && "0".equals(String.valueOf(h.get("auditStatus"))))
					o.put("auditStatus", 0);
			o.put("networkStatusName", names("CD110002", String.valueOf(n.get("networkStatusId"))));
			return obj("data", obj("obj", o, "urlList", where("networkPhotos", "networkId", n.get("networkId")),
					"servProShow", names("CD200011", (String) n.get("servicePorjectId"))));
		});
	}

	/** The texts of the codes of one type whose values are in the comma-separated list, comma-separated. */
	private static String names(String type, String values) {
		List<String> l = new ArrayList<String>();
		for (String v : values == null ? new String[0] : values.split(","))
			for (Map<String, Object> c : where("baseCodes", "typeNo", type, "value", v))
				l.add(String.valueOf(c.get("text")));
		return String.join(",", l);
	}
}
