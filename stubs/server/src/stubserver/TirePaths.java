package stubserver;

import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paths of the tire sales (TireSaleControlService, UserCenterControlService.getTireSaleCustomerConfirmInfo). Tables:
 * tires (isTrans 1 = transferred, sells without points), tireMembers (car owners; status 0 not reviewed, 1 passed,
 * 2 refused), tireSales (seller networkId, buyer roleType/roleTypeId: a car owner, or a shop when 1000288; sailStatus
 * 1000311 waiting for the buyer, 1000312 done; tires [{tireNo, points}]).
 */
final class TirePaths {
	static final long WAITING = 1000311L, DONE = 1000312L;

	static void register() {
		// a scanned tire for the shop networkId: status 1 it may sell it, -1 no such tire, 0 already sold
		on("gzlt/comm/esFwSailTireInfoApp", r -> {
			Map<String, Object> t = first("tires", "tireNo", r.p("TireNo"));
			if (t == null)
				return obj("data", obj("status", -1));
			return obj("data", obj("status", sold(r.p("TireNo"), r.p("networkId")) ? 0 : 1, "obj", t));
		});
		// the scanned car owner: review status, isPoint 1 when the owner is the selling shop's own account (no points)
		on("gzlt/comm/esSailTireMbrInfoApp", r -> {
			Map<String, Object> m = first("tireMembers", "mbrId", r.p("mbrId"));
			if (m == null || !m.get("mbrMobile").equals(r.p("mbrMobile")))
				return fail("客户不存在");
			return obj("data", obj("status", m.get("status"), "isPoint", m.get("mbrMobile").equals(r.p("acctNo")) ? 1 : 0));
		});
		// a new sale (en.*) of the listed tires (orderGoods[i].tireNo), waiting for the buyer
		on("gzlt/comm/esSailSubmitApp", r -> {
			String seller = r.p("en.networkId");
			Map<String, Object> acct = first("accounts", "networkId", seller);
			boolean own = acct != null && acct.get("networkAcct").equals(r.p("en.mbrMobile"));
			List<Object> tires = new ArrayList<Object>();
			for (int i = 0; i < r.i("orderGoodsLength", 0); i++) {
				String no = r.p("orderGoods[" + i + "].tireNo");
				Map<String, Object> t = first("tires", "tireNo", no);
				if (t == null || sold(no, seller))
					return fail("轮胎" + no + "不可销售");
				tires.add(obj("tireNo", no, "points", own || (Long) t.get("isTrans") == 1 ? 0L : t.get("points")));
			}
			if (tires.isEmpty())
				return fail("请添加轮胎");
			long id = next("tireSales", "sailId");
			String time = now();
			Map<String, Object> s = obj("sailId", id, "sailNo", "XS" + time.substring(0, 10).replace("-", "") + id,
					"networkId", Long.valueOf(seller), "roleType", Long.valueOf(r.p("en.roleType")), "roleTypeId",
					Long.valueOf(r.p("en.roleTypeId")), "mbrMobile", r.p("en.mbrMobile"), "sailStatus", WAITING, "sailTime",
					time, "tires", tires);
			table("tireSales").add(s);
			return obj("en", pick(s, "sailId", "sailNo"));
		});
		// the seller's poll: sailStatus 1 once the buyer confirmed, with the sale's points and the seller's total
		on("gzlt/comm/esSailDsJsonApp", r -> {
			Map<String, Object> s = first("tireSales", "sailId", r.p("sailId"));
			if (s == null)
				return fail("销售单不存在");
			long total = 0;
			for (Map<String, Object> d : where("tireSales", "networkId", s.get("networkId"), "sailStatus", DONE))
				total += points(d);
			return obj("data", obj("sailId", s.get("sailId"), "sailStatus", DONE == (Long) s.get("sailStatus") ? 1 : 0,
					"currentPoint", points(s), "totalPoint", total));
		});
		// a shop's records in one state: type 1 its sales, 2 its purchases; keyWord "yyyy.MM" a month, else part of the number
		on("gzlt/comm/esSailListJson", r -> {
			List<Map<String, Object>> l = "2".equals(r.p("type"))
					? where("tireSales", "roleType", 1000288, "roleTypeId", r.p("networkId"), "sailStatus", r.p("sailStatus"))
					: where("tireSales", "networkId", r.p("networkId"), "sailStatus", r.p("sailStatus"));
			String k = r.p("filter.keyWord");
			List<Object> rows = new ArrayList<Object>();
			for (Map<String, Object> s : l) {
				if (k == null || (k.matches("\\d{4}\\.\\d{2}") ? ((String) s.get("sailTime")).startsWith(k.replace('.', '-'))
						: ((String) s.get("sailNo")).contains(k))) {
					Map<String, Object> row = pick(s, "sailId", "sailNo", "sailTime", "sailStatus");
					row.put("sailNum", ((List<?>) s.get("tires")).size());
					rows.add(0, row);
				}
			}
			return page(rows, r);
		});
		// one sale with its tires
		on("gzlt/comm/esSailJsonApp", r -> {
			Map<String, Object> s = first("tireSales", "sailId", r.p("sailId"));
			if (s == null)
				return fail("销售单不存在");
			Map<String, Object> o = pick(s, "sailId", "sailNo", "sailTime", "mbrMobile");
			o.put("sailStatusName", DONE == (Long) s.get("sailStatus") ? "已完成" : "待确认");
			return obj("data", obj("obj", o, "slist1", tires(s)));
		});
		// cancels a sale still waiting for its buyer
		on("gzlt/comm/deleteEsSail", r -> {
			Map<String, Object> s = first("tireSales", "sailId", r.p("keyId"));
			if (s == null || DONE == (Long) s.get("sailStatus"))
				return fail("订单已完成或不存在，不能取消");
			table("tireSales").remove(s);
			return obj();
		});
		// a shop's poll as a buyer: status 1 with the oldest sale waiting for it (the seller's account, the tires)
		on("gzlt/comm/esSailConfirmJsonApp", r -> {
			List<Map<String, Object>> l = where("tireSales", "roleType", r.p("roleType"), "roleTypeId", r.p("roleTypeId"),
					"sailStatus", WAITING);
			if (l.isEmpty())
				return obj("data", obj("status", 0));
			Map<String, Object> s = l.get(0), o = pick(s, "sailId", "sailNo", "sailTime");
			o.put("networkAcct", first("accounts", "networkId", s.get("networkId")).get("networkAcct"));
			return obj("data", obj("status", 1, "obj", o, "tireInfos", tires(s)));
		});
		// the buyer (a shop here, a car owner in the owners' app) confirms the sale
		on("gzlt/comm/esSailConfirmSubmitApp", r -> {
			Map<String, Object> s = first("tireSales", "sailId", r.p("sailId"));
			if (s == null || DONE == (Long) s.get("sailStatus"))
				return fail("订单已确认或不存在");
			s.put("sailStatus", DONE);
			return obj();
		});
	}

	/** The tire left the shop: a sale of it by this shop, or any sale of it to a car owner. */
	private static boolean sold(String tireNo, Object networkId) {
		for (Map<String, Object> s : table("tireSales"))
			for (Object t : (List<?>) s.get("tires"))
				if (((Map<?, ?>) t).get("tireNo").equals(tireNo)
						&& (String.valueOf(s.get("networkId")).equals(String.valueOf(networkId)) || (Long) s.get("roleType") != 1000288))
					return true;
		return false;
	}

	private static long points(Map<String, Object> s) {
		long n = 0;
		for (Object t : (List<?>) s.get("tires"))
			n += (Long) ((Map<?, ?>) t).get("points");
		return n;
	}

	/** The sale's tires as PhoneTireEntity: the tire record with the points this sale gave. */
	private static List<Object> tires(Map<String, Object> s) {
		List<Object> l = new ArrayList<Object>();
		for (Object t : (List<?>) s.get("tires")) {
			Map<String, Object> m = obj();
			m.putAll(first("tires", "tireNo", ((Map<?, ?>) t).get("tireNo")));
			m.put("points", ((Map<?, ?>) t).get("points"));
			l.add(m);
		}
		return l;
	}
}
