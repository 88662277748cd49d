package stubserver;

import static stubserver.StubServer.*;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Paths of the system flow's helpers: industry news, integral exchange, weather, notices, nearby maintenance stations. */
final class HelperPaths {
	static void register() {
		// OtherControlService.getNewsList: news of the product and news type (0: any), only pinned ones when filter.isTop
		// is 1, the title holding filter.keyWord; pinned first, then newest
		on("zfbbussiness/phoneZfbNews.action", r -> {
			List<Map<String, Object>> l = like(where("news", "productType", nz(r.p("filter.productType")), "newType",
					nz(r.p("filter.newType")), "isTop", "1".equals(r.p("filter.isTop")) ? 1 : null), r.p("filter.keyWord"), "title");
			l.sort(Comparator.comparing((Map<String, Object> n) -> (Long) n.get("isTop"))
					.thenComparing(n -> (Long) n.get("newId")).reversed());
			List<Object> rows = new ArrayList<Object>();
			for (Map<String, Object> n : l)
				rows.add(pick(n, "newId", "title", "titlePicUrl", "titlePicUrlThumbnail", "createDate"));
			return page(rows, r);
		});
		// OtherControlService.getNewsDetail
		on("zfbbussiness/newsDetailAction.action", r -> {
			Map<String, Object> n = first("news", "newId", r.p("keyId"));
			return n == null ? fail("资讯不存在") : obj("data", obj("zfbNews", n));
		});
		// OtherControlService.getIntExchList: offers whose item holds filter.keyWord, latest end date first, then cheapest
		on("zfbbase/integralExListJson.action", r -> {
			List<Map<String, Object>> l = like(table("integralExchanges"), r.p("filter.keyWord"), "item");
			l.sort(Comparator.comparing((Map<String, Object> e) -> (String) e.get("endDate")).reversed()
					.thenComparing(e -> (Long) e.get("limitScore")));
			return page(l, r);
		});
		// OtherControlService.getIntegralExchDetail: the offer and its applications (vipId, auditStatus)
		on("zfbbase/integralExDetailJson.action", r -> {
			Map<String, Object> e = first("integralExchanges", "exchId", r.p("keyId"));
			return e == null ? fail("兑换信息不存在") : obj("data", obj("commIntegralEx", e, "commIntegralExDetailList",
					where("integralExDetails", "exchId", e.get("exchId"))));
		});
		// OtherControlService.submitExchange: the logged-in member applies for offer en.exchId; the score is taken
		// and the rest sent back
		on("zfbbase/commIntegralExDetailSubmit.action", r -> {
			Map<String, Object> v = first("vips", "vipId", SystemPaths.member()),
					e = first("integralExchanges", "exchId", r.p("en.exchId"));
			if (v == null)
				return fail("请先登录");
			if (e == null)
				return fail("兑换信息不存在");
			if (LocalDate.now().toString().compareTo((String) e.get("endDate")) > 0)
				return fail("该兑换已过期");
			if ((Long) e.get("surplusQuantity") >= (Long) e.get("total"))
				return fail("该兑换已兑完");
			for (Map<String, Object> d : where("integralExDetails", "exchId", e.get("exchId"), "vipId", v.get("vipId")))
				if (!"2".equals(String.valueOf(d.get("auditStatus"))))
					return fail("您已申请过该兑换");
			long score = ((Number) v.get("remainScore")).longValue() - (Long) e.get("limitScore");
			if (score < 0)
				return fail("积分不足");
			v.put("remainScore", score);
			e.put("surplusQuantity", (Long) e.get("surplusQuantity") + 1);
			table("integralExDetails").add(obj("detailId", next("integralExDetails", "detailId"), "exchId",
					e.get("exchId"), "vipId", v.get("vipId"), "linkman", r.p("en.linkman"), "telNo", r.p("en.telNo"),
					"address", r.p("en.address"), "auditStatus", 0L, "createDate", now()));
			return obj("data", obj("rescore", score));
		});
		// WeatherControlService.getWeatherInfo: the forecast of the city named (with or without 市)
		on("zfbbase/getweatherInfoJson.action", r -> {
			String city = String.valueOf(r.p("areaName")).replaceAll("市$", "");
			Map<String, Object> w = first("weather", "city", city);
			return w == null ? fail("没有" + city + "的天气预报")
					: obj("data", obj("weather", obj("c", obj("c3", city), "f", obj("f0", w.get("f0"), "f1", w.get("f1")))));
		});
		// NoticeControlService.getNoticeList: notices whose title or summary holds filter.keyWord, newest first
		on("other/noticeListJSON.action", r -> {
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> n : like(table("sysNotices"), r.p("filter.keyWord"), "title", "summary"))
				l.add(0, pick(n, "seqId", "title", "summary", "confirmDate"));
			return page(l, r);
		});
		// NoticeControlService.getNoticeDetail: the notice and its attachments, each with the size of its file
		on("other/noticeDetailJSON.action", r -> {
			Map<String, Object> n = first("sysNotices", "seqId", r.p("keyId"));
			if (n == null)
				return fail("公告不存在");
			List<Object> atts = new ArrayList<Object>();
			for (Object a : (List<?>) n.get("attachs"))
				atts.add(sized(a));
			return obj("data", obj("detail", pick(n, "seqId", "title", "summary", "confirmDate"), "attachment", atts));
		});
		// FindRepairControlService.getNearMaintLocList: stations of the machine type and brand (0: any), nearest to
		// filter.lat/filter.lng first
		on("zfbbussiness/phoneStationsInc.action", r -> {
			double lat = Double.parseDouble(r.p("filter.lat")), lng = Double.parseDouble(r.p("filter.lng"));
			List<Map<String, Object>> l = where("maintStations", "machineTypeId", nz(r.p("filter.machineTypeId")), "brandId",
					nz(r.p("filter.brandId")));
			l.sort(Comparator.comparing((Map<String, Object> s) -> Math.hypot((Double) s.get("latitude") - lat,
					((Double) s.get("longitude") - lng) * Math.cos(Math.toRadians(lat)))));
			return obj("rows", l);
		});
	}
}
