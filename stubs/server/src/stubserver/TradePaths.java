package stubserver;

import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Paths of the system flow's trade information, pickers and forum (TradeInfo/Other/CommControlService). */
final class TradePaths {
	static void register() {
		// OtherControlService.getProtypeInfo: the product types in use
		on("zfbbase/protypesJson.action", r -> page(sort(where("protypes"), r), r));
		// getMachtypeList: the common types (filter.isBusy), else the children of parentId under productId; by keyword
		on("zfbbase/machtypesJson.action", r -> page(sort(like(r.p("filter.isBusy") != null
				? where("machtypes", "isBusy", r.p("filter.isBusy"))
				: where("machtypes", "productId", r.p("filter.productId"), "parentCategoryId", r.p("filter.parentId")),
				r.p("filter.keyWord"), "categoryName"), r), r));
		// CommControlService.getBrandsPage: by initial letter (index) and keyword
		on("zfbbase/brandsJson.action", r -> page(like(where("brands", "initial", r.p("index")), r.p("filter.keyWord"), "brandName"), r));
		// CommControlService.getAreaList (when SQLite holds none): the children of pid
		on("api/m/provinceCascade.do", r -> obj("data", where("areas", "parentAreaId", r.i("pid", 0))));
		// TradeInfoControlService.getTradeList / getMyTradeList / getColTradeList: filter.bussNo gives the member's
		// collected trades, filter.vipid alone their own; else the public list by place (when not located: the area
		// path province/city/district) and price range (0: open), nearest first when located. A 0 filter is "any".
		on("zfbbussiness/phoneTradesJson.action", r -> {
			String vip = r.p("filter.vipid"), bussNo = r.p("filter.bussNo"), area = r.p("filter.address");
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> t : like(where("trades", "productTypeId", nz(r.p("filter.pid")), "tradeType", r.p("filter.tradeType"),
					"machineTypeId", nz(r.p("filter.mtid")), "brandId", nz(r.p("filter.brandId"))), r.p("filter.keyWord"), "brandName", "machineTypeName")) {
				double price = t.get("descPrice").equals("") ? -1 : Double.parseDouble((String) t.get("descPrice"));
				if (bussNo != null ? where("collections", "vipId", vip, "bussinessNo", bussNo, "billId", t.get("tradeId")).isEmpty()
						: vip != null ? !vip.equals(String.valueOf(t.get("vipId")))
						: r.p("filter.lng") == null && area != null && !(t.get("province") + "/" + t.get("city") + "/" + t.get("disTinct")).startsWith(area)
								|| nz(r.p("filter.lowPrice")) != null && price < Double.parseDouble(r.p("filter.lowPrice"))
								|| nz(r.p("filter.highPrice")) != null && (price < 0 || price > Double.parseDouble(r.p("filter.highPrice"))))
					continue;
				l.add(t);
			}
			l.sort((a, b) -> Long.compare((Long) b.get("tradeId"), (Long) a.get("tradeId")));
			if (vip == null && r.p("filter.lng") != null) {
				double x = Double.parseDouble(r.p("filter.lng")), y = Double.parseDouble(r.p("filter.lat"));
				l.sort((a, b) -> Double.compare(dist(a, x, y), dist(b, x, y)));
			}
			return page(l, r);
		});
		// OtherControlService.getAttachs: the files of attachment keyId, each with the size of the file served
		on("zfbbussiness/getAttachs.action", r -> {
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> a : where("attachs", "attachmentId", r.i("keyId", 0)))
				l.add(sized(a));
			return obj("data", obj("attachs", l));
		});
		// getColloction / submitColloction: the logged-in member's collections; collType 1 adds, 2 removes
		on("zfbbussiness/vipCollectionsJson.action", r -> obj("rows", SystemPaths.member() == null ? new ArrayList<Object>()
				: where("collections", "vipId", SystemPaths.member(), "bussinessNo", r.p("filter.bussNo"), "billId", r.p("filter.billId"))));
		on("zfbbussiness/submitCollection.action", r -> {
			if (SystemPaths.member() == null)
				return fail("请先登录");
			List<Map<String, Object>> c = where("collections", "vipId", SystemPaths.member(), "bussinessNo", r.p("bussNo"), "billId", r.p("billId"));
			table("collections").removeAll(c);
			if (r.i("collType", 0) == 1)
				table("collections").add(obj("seqId", next("collections", "seqId"), "vipId", SystemPaths.member(), "bussinessNo", r.p("bussNo"),
						"billId", Long.valueOf(r.p("billId")), "createDate", now()));
			return obj();
		});
		// submitViewed: one more view of the trade (1300201), thread (1200201) or news (1400101)
		on("zfbbussiness/addViewCount.action", r -> {
			int i = java.util.Arrays.asList("1300201", "1200201", "1400101").indexOf(r.p("bussinessNo"));
			Map<String, Object> m = i < 0 ? null : first(new String[] { "trades", "threads", "news" }[i],
					new String[] { "tradeId", "threadId", "newId" }[i], r.p("keyId"));
			if (m == null)
				return fail("记录不存在");
			m.put("viewCount", (Long) m.get("viewCount") + 1);
			return obj();
		});
		// TradeInfoControlService.closeTrade
		on("zfbbussiness/stopZfbMachTrade.action", r -> {
			Map<String, Object> t = first("trades", "tradeId", r.p("keyId"));
			if (t == null)
				return fail("交易信息不存在");
			t.put("status", 1L);
			return obj();
		});
		// OtherControlService.getBbsChannel
		on("zfbbussiness/zfbBbsChannelListJson.action", r -> page(sort(where("channels"), r), r));
		// getBbsThreadList (filter.channel_id) / getMyBbsThreadList (filter.type 1 posted, 2 replied to, by filter.vipid)
		on("zfbbussiness/phoneThreadListJson.action", r -> {
			String vip = r.p("filter.vipid");
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> t : like(where("threads", "channelId", r.p("filter.channel_id"),
					"vipId", "1".equals(r.p("filter.type")) ? vip : null), r.p("filter.keyWord"), "threadTitle", "content"))
				if (!"2".equals(r.p("filter.type")) || !where("replies", "threadId", t.get("threadId"), "vipId", vip).isEmpty())
					l.add(t);
			return page(sort(l, r), r);
		});
		on("zfbbussiness/phoneThreadReplyListJson.action", r -> obj("rows", sort(where("replies", "threadId", r.p("threadId")), r)));
		// saveOrUpdateBbsThreadReply: the reply of en.vipId to the thread (or to reply en.parentReplyId)
		on("zfbbussiness/addZfbBbsThreadReply.action", r -> {
			Map<String, Object> t = first("threads", "threadId", r.p("en.threadId")), v = first("vips", "vipId", r.p("en.vipId")),
					p = first("replies", "replyId", r.p("en.parentReplyId"));
			if (t == null || v == null || r.p("en.content") == null || r.p("en.content").trim().isEmpty())
				return fail(t == null ? "帖子不存在" : v == null ? "请先登录" : "请输入回复内容");
			Map<String, Object> m = obj("replyId", next("replies", "replyId"), "threadId", t.get("threadId"), "parentReplyId", p == null ? 0L : p.get("replyId"),
					"vipId", v.get("vipId"), "name", v.get("name"), "headPicUrl", v.get("headPicUrl"),
					"replyName", p == null ? "" : p.get("name"), "content", r.p("en.content"), "createDate", now());
			table("replies").add(m);
			t.put("replyTimes", (Long) t.get("replyTimes") + 1);
			t.put("lastReplyTime", now());
			return obj("en", m);
		});
		// saveOrUpdateBbsThread: a new thread of en.vipId in channel en.channelId, with its uploaded pictures
		on("zfbbussiness/addZfbBbsThread.action", r -> {
			Map<String, Object> v = first("vips", "vipId", r.p("en.vipId")), old = first("threads", "uuid", r.p("en.uuid"));
			if (old != null)
				return obj("en", old);
			if (v == null || first("channels", "channelId", r.p("en.channelId")) == null)
				return fail(v == null ? "请先登录" : "请选择版块");
			Map<String, Object> m = obj("threadId", next("threads", "threadId"), "channelId", Long.valueOf(r.p("en.channelId")),
					"threadTitle", r.p("en.threadTitle"), "content", r.p("en.content"), "productName", r.p("en.productName"),
					"vipId", v.get("vipId"), "name", v.get("name"), "headPicUrl", v.get("headPicUrl"), "onTop", 0L, "replyTimes", 0L,
					"viewCount", 0L, "lastReplyTime", "", "createDate", now(), "uuid", r.p("en.uuid"),
					"attachmentId", r.i("en.attachmentId", 0));
			table("threads").add(m);
			return obj("en", m);
		});
		// OtherControlService.bbsPicUpload: the files become the details of a new attachment
		on("zfbbussiness/bbsPicUpload.action", r -> {
			long id = next("attachs", "attachmentId");
			for (int i = 0; i < r.i("filesLength", 0); i++)
				table("attachs").add(obj("attachmentDetailId", next("attachs", "attachmentDetailId"), "attachmentId", id, "pathName", "", "pathNameThumbnail", "",
						"fileName", r.p("files[" + i + "]"), "fileType", r.p("fileInfos[" + i + "].fileType"),
						"originalName", r.p("fileInfos[" + i + "].originalName")));
			return obj("actionMessages", java.util.Arrays.asList("上传成功"), "attachId", id);
		});
		// BaseDataControlService.getProduct: the product types as base codes
		on("zfbbase/product4Phone.action", r -> {
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> p : table("protypes"))
				l.add(obj("value", p.get("productTypeId"), "text", p.get("productName")));
			return obj("data", obj("productList", l));
		});
	}

	/** The records ordered as the client asks: sort "a_b,c" (bean names aB, c), order "desc,asc". */
	static List<Map<String, Object>> sort(List<Map<String, Object>> l, Req r) {
		String[] s = r.p("sort") == null ? new String[0] : r.p("sort").split(","), o = r.p("order") == null ? new String[0] : r.p("order").split(",");
		l.sort((a, b) -> {
			for (int i = 0; i < s.length; i++) {
				String k = s[i];
				while (k.contains("_"))
					k = k.substring(0, k.indexOf('_')) + Character.toUpperCase(k.charAt(k.indexOf('_') + 1)) + k.substring(k.indexOf('_') + 2);
				Object x = a.get(k), y = b.get(k);
				int c = x instanceof Number && y instanceof Number ? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue())
						: String.valueOf(x == null ? "" : x).compareTo(String.valueOf(y == null ? "" : y));
				if (c != 0)
					return i < o.length && o[i].equals("desc") ? -c : c;
			}
			return 0;
		});
		return l;
	}

	static double dist(Map<String, Object> t, double x, double y) {
		return Math.hypot(((Number) t.get("longitude")).doubleValue() - x, ((Number) t.get("latitude")).doubleValue() - y);
	}
}
