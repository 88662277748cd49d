package stubserver;

import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Paths of the shop app's complaints (ComplaintControlService) and of picture uploads (MainInfoService.picUpload). */
final class ComplaintPaths {
	static void register() {
		// the complaints of the shop (roleType, roleTypeId) in one deal status, newest first
		on("gzlt/comm/esComplaintListJson", r -> {
			List<Map<String, Object>> l = where("complaints", "roleType", r.p("roleType"), "roleTypeId", r.p("roleTypeId"),
					"dealStatus", r.p("dealStatus"));
			l.sort((a, b) -> Long.compare((Long) b.get("complaintId"), (Long) a.get("complaintId")));
			return obj("rows", l, "total", l.size());
		});
		// a complaint with its pictures: the attachments whose attachId is its picUrl, at full URLs
		on("gzlt/comm/esComplainInfoJson", r -> {
			Map<String, Object> c = first("complaints", "complaintId", r.p("keyId"));
			if (c == null)
				return fail("投诉不存在");
			List<Object> urls = new ArrayList<Object>();
			for (Map<String, Object> a : where("attachments", "attachId", c.get("picUrl")))
				urls.add(obj("pathName", r.root + "upload/" + a.get("pathName"), "fileName", a.get("fileName")));
			Map<String, Object> o = obj("complaintTypeShow", c.get("complaintTypeName"));
			o.putAll(c);
			return obj("data", obj("obj", o, "urlList", urls));
		});
		// a new complaint (en.*), pending; its type must be one of the CD200005 codes
		on("gzlt/comm/complainInfoSubmit.action", r -> {
			Map<String, Object> type = null;
			for (Map<String, Object> t : where("baseCodes", "typeNo", "CD200005"))
				if (String.valueOf(t.get("value")).equals(r.p("en.complaintType")))
					type = t;
			String explain = r.p("en.complaintExplain");
			if (type == null)
				return fail("请选择投诉类型");
			if (explain == null || explain.trim().isEmpty())
				return fail("请填写投诉说明");
			long id = next("complaints", "complaintId");
			table("complaints").add(obj("complaintId", id, "complaintNo", "TS" + (100000 + id), "roleType", Long.valueOf(r.p("en.roleType")),
					"roleTypeId", Long.valueOf(r.p("en.roleTypeId")), "complaintType", type.get("value"),
					"complaintTypeName", type.get("text"), "complaintExplain", explain, "picUrl", Long.valueOf(r.p("en.picUrl")),
					"dealStatus", 1000290L, "dealExplain", "", "complainantDate", now()));
			return obj("actionMessages", "提交成功");
		});
		// the uploaded files (files[i], saved by the request) become one attachment, answered by its attachId
		on("common/fileUpload4Android", r -> {
			if (r.i("filesLength", 0) == 0)
				return fail("请选择要上传的图片");
			long id = next("attachments", "attachId");
			for (int i = 0; i < r.i("filesLength", 0); i++)
				table("attachments").add(obj("attachId", id, "pathName", "", "fileName", r.p("files[" + i + "]")));
			return obj("data", obj("attachId", id));
		});
	}
}
