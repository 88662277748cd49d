package stubserver;

import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Paths of the shop app (com.example.jereh.service.*). */
final class AppPaths {
	static void register() {
		// UserControlService.login: account and password come RSA-encrypted and Base64-encoded
		on("gzlt/comm/esNetworklogin", r -> {
			String acct = decrypt(r.p("account")), pwd = decrypt(r.p("password"));
			Map<String, Object> a = first("accounts", "networkAcct", acct);
			if (a == null || !a.get("networkPwd").equals(pwd))
				return fail("账号或密码错误");
			Map<String, Object> n = first("networks", "networkId", a.get("networkId"));
			List<Object> roles = new ArrayList<Object>();
			for (Map<String, Object> v : where("versions", "roleId", r.p("esNetworkType")))
				roles.add(version(v, ""));
			return obj("data", obj("acctInfo", pick(a, "acctId", "networkAcct", "networkPwd"), "networkId", n.get("networkId"),
					"auth", n.get("auth"), "networkInfo", pick(n, "networkStatusId", "networkName", "headUrl"),
					"gzltInfo", first("gzlts", "gzltId", n.get("gzltId"))), "roleModels", roles);
		});
		// MainInfoService.getHomePageInfo: the ads and the points mall's address
		on("gzlt/comm/instPicListPhone", r -> obj("data", obj("adList", table("ads"),
				"pointShopHome", r.root + "upload/" + record("home").get("pointShopHome"))));
		// MainInfoService.getHomePageNoticeList: the notices of the shop's network type and shop
		on("gzlt/comm/esNoticeListJson", r -> page(where("notices", "networkType", r.p("networkType"),
				"networkId", r.p("networkId")), r));
	}
}
