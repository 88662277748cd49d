/*
 * Loads notice pages and single notices for the logged-in account through HttpJSONSynClient.
 * getNoticeList returns a JEREHPageUtils page filled from the rows and total keys, and on any
 * exception sets loadError instead of a result code. getNoticeInfo builds a DataControlResult the
 * same way as the other services. Both read the user id from LoginCache's session, so a login must
 * come first.
 */
package com.example.jereh.service;

import android.content.Context;

import com.example.jereh.gzltedong.R;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneNoticeEntity;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans.CodeFactroy;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHPageUtils;

import java.util.List;

/**
 * <b>
 * <p>
 * 通知Service
 * </p>
 * </b>
 */
public class NoticeControlService {

	/**
	 * <b>function:查询公告列表</b>
	 * 
	 * @param context
	 * @param page
	 * @param rows
	 * @param keyWord
	 * @return
	 */
	public static JEREHPageUtils getNoticeList(Context context, int page,
			int rows, String keyWord, long sxlsId) {
		JEREHPageUtils result = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// 公告查询
			String url = "gzlt/comm/esNoticeListAppJson";
			client.setUrl(url);

			PhoneEsNetworkAcct ehh = LoginCache.getAcctSession();
			client.setUserId(ehh.getAcctId());

			// page and rows are copied into the result unchanged; the request asks for sorting by
			// notice_id in descending order, highest ids first.
			client.putParam("page", page);
			client.putParam("rows", rows);
			client.putParam("sort", "notice_id");
			client.putParam("order", "desc");
			client.putParam("beanStyleName", "true");
			client.putParam("networkId", sxlsId);
			client.putParam("networkType", 1000288);

			// A null or empty keyword sends no filter.keyWord parameter at all.
			if (keyWord != null && !"".equals(keyWord)) {
				client.putParam("filter.keyWord", keyWord);
			}

			client.post();

			// hasErrors() is not checked; the page is built from whatever rows and total the reply
			// holds.
			List<PhoneNoticeEntity> list = client.getList(
					PhoneNoticeEntity.class, "rows");
			result.setPageIndex(page);
			result.setPageSize(rows);
			result.setItem(list);
			result.setTotalCount(client.getObject(Integer.class, "total"));
		} catch (Exception e) {
			result.setLoadError(true);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * <b>function:查询通知公告信息</b>
	 * 
	 * @param context
	 * @return
	 */
	public static DataControlResult getNoticeInfo(Context context, Object obj) {
		DataControlResult dataControlResult = null;
		try {
			// 初始化错误信息
			dataControlResult = new DataControlResult(CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			String url = "gzlt/comm/esNoticeJsonApp";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl(url);

			PhoneEsNetworkAcct ehh = LoginCache.getAcctSession();
			client.setUserId(ehh.getAcctId());
			// obj is passed through as keyId unchanged, so the caller decides the id's type.
			client.putParam("keyId", obj);
			client.post();
			if (client.hasErrors()) {
				dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
				dataControlResult.setResultMessage(client.getObject(
						String.class, "actionMessage"));
			} else {
				dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
				dataControlResult.setResultObject(client
						.getObject(PhoneNoticeEntity.class, "data.obj"));

			}
		} catch (Exception e) {
			dataControlResult.setResultMessage(context
					.getString(R.string.control_server_error));
			dataControlResult.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
			e.printStackTrace();
		}
		return dataControlResult;
	}

}
