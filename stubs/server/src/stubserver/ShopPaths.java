package stubserver;

import static stubserver.StubServer.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths of the shop's service history, questionnaires, supplier picker and approval history (with the reviewer's
 * action the backend's staff take), and the map's POI search and reverse geocoder.
 */
final class ShopPaths {
	private static final String[] STATES = { "待审核", "审核通过", "审核不通过" };
	/** What an approved change request sets on the shop */
	private static final String[] FIELDS = { "networkName", "linkman", "linkmanPhone", "address", "fullAddress", "remark",
			"servRadius", "dayBegin", "dayEnd", "weekBegin", "weekEnd", "networkStatusId", "agentId", "agentName",
			"servicePorjectId", "longitude", "latitude" };

	static void register() {
		// ServiceHistoryService.getServiceHistory: the shop's records of one status, newest first
		on("gzlt/service/serviceRecordHisListJson", r -> {
			List<Map<String, Object>> l = where("serviceRecords", "networkId", r.p("networkId"), "dealStatus", r.p("dealStatus"));
			l.sort(Comparator.comparing((Map<String, Object> s) -> String.valueOf(s.get("createDate"))).reversed());
			return page(l, r);
		});
		// ServiceHistoryService.getServiceHistoryInfo: one record and its pictures (full addresses, under upload/service/)
		on("gzlt/service/serviceRecordHisJson", r -> {
			Map<String, Object> s = first("serviceRecords", "serviceId", r.p("serviceId"));
			if (s == null)
				return fail("服务记录不存在");
			List<Object> imgs = new ArrayList<Object>();
			for (Object f : (List<?>) s.get("imgs"))
				imgs.add(obj("path_name", r.root + "upload/service/", "file_name", f));
			return obj("data", obj("obj", s, "imgList", imgs));
		});
		// UserCenterControlService.getQuestionList: the papers of the network type; status 2 once this shop answered
		on("gzlt/comm/esQuestionListJsonApp", r -> {
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> q : where("questions", "networkType", r.p("networkType"))) {
				Map<String, Object> m = pick(q, "headId", "headTitle", "headDesc", "startTime", "endTime", "status");
				if (answered(q.get("headId"), r.p("networkId")))
					m.put("status", 2);
				l.add(m);
			}
			return page(l, r);
		});
		// UserCenterControlService.getQuestionDetailInfo: the paper's questions with their options
		on("gzlt/comm/esQuestionJsonApp", r -> {
			Map<String, Object> q = first("questions", "headId", r.p("headId"));
			return q == null ? fail("问卷不存在") : obj("data", obj("obj", q.get("items")));
		});
		// UserCenterControlService.submitQuestionInfo: the shop's choices (selectedInfos[i]) kept, the paper's points given
		on("gzlt/comm/esQuesOptionSelectedSubmit", r -> {
			Map<String, Object> q = first("questions", "headId", r.p("headId"));
			String shop = r.p("selectedInfos[0].roleTypeId");
			if (q == null || !"1".equals(String.valueOf(q.get("status"))))
				return fail("该问卷已结束");
			if (answered(q.get("headId"), shop))
				return fail("您已参与过该问卷");
			for (int i = 0; i < r.i("selectedInfosLength", 0); i++)
				table("questionAnswers").add(obj("headId", q.get("headId"), "networkId", shop, "itemId",
						r.p("selectedInfos[" + i + "].itemId"), "optionId", r.p("selectedInfos[" + i + "].optionId")));
			return obj("points", obj("points", q.get("points")));
		});
		// PanelInfoControlService.getAgentList: suppliers of the type whose name holds filter.keyWord, by order_num
		on("sxls/comm/popEsNetworkList", r -> {
			List<Map<String, Object>> l = like(where("agents", "type", r.p("type")), r.p("filter.keyWord"), "networkName");
			l.sort(Comparator.comparing((Map<String, Object> a) -> (Long) a.get("orderNum")));
			return page(l, r);
		});
		// MainInfoService.SettingHistoryInfo: the shop's change requests (saved by esNetworkSubmitPhone), newest first
		on("sxls/comm/esNetworkUpdateHisAuditListJsonApp", r -> {
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> h : where("updateHis", "networkId", r.p("networkId")))
				l.add(0, his(h));
			return page(l, r);
		});
		// MainInfoService.getSettingHistory: one change request, its photos and its service names
		on("sxls/comm/esNetworkUpdateHisAuditJson", r -> {
			Map<String, Object> h = first("updateHis", "updateId", r.p("keyId"));
			if (h == null)
				return fail("记录不存在");
			return obj("data", obj("obj", his(h), "urlList", photos(h), "servicePorjectName",
					names("CD200011", h.get("servicePorjectId"))));
		});
		// The backend staff's review of a pending change request (no app screen calls it): auditStatus 1 applies it to
		// the shop (its fields, and its photos if it has any), 2 refuses it with disagreeResult
		on("stub/networkUpdateAudit", r -> {
			Map<String, Object> h = first("updateHis", "updateId", r.p("updateId"));
			if (h == null || !"0".equals(String.valueOf(h.get("auditStatus"))))
				return fail("没有待审核的记录");
			long state = Long.parseLong(r.p("auditStatus"));
			Map<String, Object> n = first("networks", "networkId", h.get("networkId"));
			h.put("auditStatus", state);
			h.put("disagreeResult", r.p("disagreeResult"));
			// optType 2 (the 个人 tab's head image) changes only the shop's head image
			if ("2".equals(String.valueOf(h.get("optType")))) {
				if (state == 1)
					n.put("headUrl", h.get("headUrl"));
				return obj();
			}
			n.put("auditStatus", state);
			n.put("disagreeResult", r.p("disagreeResult"));
			if (state == 1) {
				n.put("auth", 1L);
				for (String k : FIELDS)
					if (h.containsKey(k))
						n.put(k, h.get(k));
				List<Map<String, Object>> files = photos(h);
				if (!files.isEmpty())
					table("networkPhotos").removeAll(where("networkPhotos", "networkId", n.get("networkId")));
				for (Map<String, Object> a : files) {
					// the app compresses its uploads to JPEG; the editor needs a name with its type
					String name = a.get("fileName") + ".jpg";
					new File(UPLOAD, (String) a.get("fileName")).renameTo(new File(UPLOAD, name));
					a.put("fileName", name);
					table("networkPhotos").add(obj("networkId", n.get("networkId"), "pathName", "", "fileName", name,
							"fileType", ".jpg", "originalName", name));
				}
			}
			return obj();
		});
		// GeocodingApi.LOCAL_URL: points whose name or kind holds keyWord, nearest "lng,lat" first, number a page
		on("poi/search", r -> {
			String[] at = r.p("location").split(",");
			List<Map<String, Object>> l = like(near(Double.parseDouble(at[1]), Double.parseDouble(at[0])), r.p("keyWord"), "name", "kind");
			int n = r.i("number", 10), from = Math.min((r.i("page", 1) - 1) * n, l.size());
			List<Object> rows = new ArrayList<Object>();
			for (Map<String, Object> p : l.subList(from, Math.min(from + n, l.size())))
				rows.add(obj("name", p.get("name"), "address", p.get("addr"), "district", p.get("district"), "distance",
						p.get("distance"), "location", "{\"lng\":\"" + p.get("lng") + "\",\"lat\":\"" + p.get("lat") + "\"}",
						"additionalInformation", "{\"telephone\":\"" + p.get("tel") + "\"}"));
			return obj("pointList", rows, "total", l.size());
		});
		// GeocodingApi.POI_LIST: the points within 2 km of "lat,lng", nearest first
		on("geocoder/v2/", r -> {
			String[] at = r.p("location").split(",");
			List<Object> pois = new ArrayList<Object>();
			for (Map<String, Object> p : near(Double.parseDouble(at[0]), Double.parseDouble(at[1])))
				if ((Long) p.get("distance") <= 2000)
					pois.add(obj("name", p.get("name"), "addr", p.get("addr"), "distance", p.get("distance")));
			return obj("status", 0, "result", obj("pois", pois));
		});
	}

	private static boolean answered(Object headId, String shop) {
		return !where("questionAnswers", "headId", headId, "networkId", shop).isEmpty();
	}

	/** A change request as the app reads it: with the names of its state and business status. */
	private static Map<String, Object> his(Map<String, Object> h) {
		Map<String, Object> m = new LinkedHashMap<String, Object>(h);
		m.put("updateStatusName", STATES[Integer.parseInt(String.valueOf(h.get("auditStatus")))]);
		m.put("networkStatusName", names("CD110002", h.get("networkStatusId")));
		return m;
	}

	/** The files uploaded as the request's attachment (networkLogoUrl, 0 when none). */
	private static List<Map<String, Object>> photos(Map<String, Object> h) {
		Object id = h.get("networkLogoUrl");
		return id == null ? Collections.<Map<String, Object>>emptyList() : where("attachments", "attachId", id);
	}

	/** The points with their distance in metres from (lat, lng), nearest first. */
	private static List<Map<String, Object>> near(double lat, double lng) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> p : table("pois")) {
			double la = ((Number) p.get("lat")).doubleValue(), ln = ((Number) p.get("lng")).doubleValue();
			double dy = Math.toRadians(la - lat), dx = Math.toRadians(ln - lng) * Math.cos(Math.toRadians(lat));
			Map<String, Object> m = new LinkedHashMap<String, Object>(p);
			m.put("distance", Math.round(6371000 * Math.hypot(dx, dy)));
			l.add(m);
		}
		l.sort(Comparator.comparing((Map<String, Object> p) -> (Long) p.get("distance")));
		return l;
	}
}
