package stubserver;

import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Paths of the shop app's notices and help requests (NoticeControlService, NewHelpControlService). */
final class NoticePaths {
	static void register() {
		// NoticeControlService.getNoticeList: the shop's notices, newest first, by keyword in title or summary
		on("gzlt/comm/esNoticeListAppJson", r -> {
			List<Map<String, Object>> l = like(where("notices", "networkType", r.p("networkType"), "networkId", r.p("networkId")),
					r.p("filter.keyWord"), "title", "summary");
			l.sort((a, b) -> Long.compare((Long) b.get("noticeId"), (Long) a.get("noticeId")));
			return page(l, r);
		});
		on("gzlt/comm/esNoticeJsonApp", r -> {
			Map<String, Object> n = first("notices", "noticeId", r.p("keyId"));
			return n == null ? fail("通知不存在") : obj("data", obj("obj", n));
		});
		// NewHelpControlService: the shop's open help requests; a scanned customer number is checked against the request
		on("gzlt/service/serviceRecordHelpListJson", r -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> h : where("helpRequests", "networkId", r.p("networkId"), "networkTypeId", r.p("networkTypeId")))
				if (!"已完成".equals(h.get("dealStatusName")))
					l.add(pick(h, "serviceId", "serviceNo", "serviceItemName", "receiveTime", "location", "createDate"));
			return obj("rows", l, "total", l.size());
		});
		on("gzlt/service/serviceRecordHelpJson", r -> {
			Map<String, Object> h = first("helpRequests", "serviceId", r.p("serviceId"));
			return h == null ? fail("求助记录不存在") : obj("data", obj("obj", h));
		});
		on("gzlt/service/esServiceUserConfirmApp", r -> {
			Map<String, Object> h = first("helpRequests", "serviceId", r.p("serviceId"));
			if (h == null)
				return fail("求助记录不存在");
			boolean ok = String.valueOf(h.get("mbrServiceId")).equals(r.p("mbrServiceId"));
			if (ok)
				h.put("dealStatusName", "正在处理");
			return obj("data", obj("isCorrect", ok ? 1 : 0));
		});
		// the service's photos (an uploaded attachment) finish the request and earn the points of spcType
		on("gzlt/service/esServiceImgSaveAndroid", r -> {
			Map<String, Object> h = first("helpRequests", "serviceId", r.p("serviceId"));
			if (h == null || !"正在处理".equals(h.get("dealStatusName")))
				return fail("该服务尚未确认用户信息");
			if (first("attachments", "attachId", r.p("attachmentId")) == null)
				return fail("请上传服务照片");
			h.put("dealStatusName", "已完成");
			h.put("dealPic", Long.valueOf(r.p("attachmentId")));
			return obj("pointInfo", obj("pointQty", first("servicePoints", "spcType", r.p("spcType")).get("pointQty")));
		});
	}
}
