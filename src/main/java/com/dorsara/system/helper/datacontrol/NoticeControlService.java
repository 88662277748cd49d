/*
 * Loads notices from the server through HttpJSONSynClient: a sorted page of notices, the single
 * top confirmed notice, and one notice's detail with its attachments. The two list calls first ask
 * AuthControlService for a permission and make no request when it is denied, while the detail call
 * has no such check. Each call builds its own client, sets the action path and parameters, posts,
 * then reads fields out of the reply. Failures are caught and not rethrown.
 */
package com.dorsara.system.helper.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.common.datacontrol.AuthControlService;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.PhoneCommAttachmentDetail;
import com.dorsara.system.model.PhoneCommNotice;

import java.util.ArrayList;
import java.util.List;

public class NoticeControlService extends BaseControlService {

	/**
	 * 取得信息公告列表
	 */
	public static JEREHPageUtils getNoticeList(Context ctx,int page,int pageSize,String keyWord){
		JEREHPageUtils jEREHPageUtils=new JEREHPageUtils();
		try {
			// Without the permission no request is made: the page holds null items and a total of
			// 0 but still gets its index and size.
			if (AuthControlService.isAuth(ctx, "1101038")) {
				HttpJSONSynClient httpJSONSynClient = new HttpJSONSynClient(ctx);
				httpJSONSynClient.setUrl("other/noticeListJSON.action");
				httpJSONSynClient.putParam("page", page); 
				httpJSONSynClient.putParam("rows", pageSize);
				// Sorting by seq_id descending puts the highest ids first.
				httpJSONSynClient.putParam("sort", "seq_id");
				httpJSONSynClient.putParam("order", "desc");
				httpJSONSynClient.putParam("beanStyleName", "true"); 
				// The keyword filter is sent only when its formatted form is non-empty.
				if(!"".equals(JEREHCommonStrTools.getFormatStr(keyWord))){
					httpJSONSynClient.putParam("filter.keyWord", keyWord);	
				}
				httpJSONSynClient.post();
				List<PhoneCommNotice> list =	httpJSONSynClient.getList(PhoneCommNotice.class,"rows");	
				jEREHPageUtils.setItem(list); 
				jEREHPageUtils.setTotalCount(httpJSONSynClient.getObject(Integer.class, "total"));
			}else{
				jEREHPageUtils.setItem(null); 
				jEREHPageUtils.setTotalCount(0);
			} 
			 
			jEREHPageUtils.setPageIndex(page);
			jEREHPageUtils.setPageSize(pageSize);
		} catch (Exception e) { 
			jEREHPageUtils.setLoadError(true); 
			e.printStackTrace(); 
		}
		return jEREHPageUtils;
		
	}
	
	
	
	/**
	 * 取得信息公告最新一条
	 */
	
	public static PhoneCommNotice getTopNotice(Context ctx) {
		List<PhoneCommNotice> list = new ArrayList<PhoneCommNotice>();
		try {
			if (AuthControlService.isAuth(ctx, "1101038")) {			
				HttpJSONSynClient httpJSONSynClient = new HttpJSONSynClient(ctx);
				httpJSONSynClient.setUrl("other/noticeListJSON.action");
				// Page 1 with one row, plus the is_confirmed filter, asks for just the top
				// confirmed notice in seq_id descending order.
				httpJSONSynClient.putParam("page", 1); 
				httpJSONSynClient.putParam("rows", 1);
				httpJSONSynClient.putParam("sort", "seq_id");
				httpJSONSynClient.putParam("order", "desc");
				httpJSONSynClient.putParam("beanStyleName", "true");
				httpJSONSynClient.putParam("filter.is_confirmed", 1);
				httpJSONSynClient.putParam("filter.title", JEREHCommonStrTools.getFormatStr(""));
				httpJSONSynClient.putParam("filter.summary", JEREHCommonStrTools.getFormatStr(""));
				httpJSONSynClient.post();
				list = httpJSONSynClient.getList(PhoneCommNotice.class,"rows");
			}
		} catch (Exception ex) {
			Log.e("json", ex.getMessage(), ex);
		}
		// Null comes back when permission is denied, the request fails, or no rows match.
		if(list!=null && !list.isEmpty()){
			return list.get(0);
		}else{
			return null;
		}
	}
	
	
	/**
	 * 取得通知公告详细info
	 */
	public static PhoneCommNotice getNoticeDetail(Context context,int noticeId){
		PhoneCommNotice detail = new PhoneCommNotice();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("other/noticeDetailJSON.action");
			client.putParam("beanStyleName", "true");
			client.putParam("keyId", noticeId);
			client.post();
			// If getObject yields null, setAttachs below throws into the catch and null is
			// returned. A failure before this line returns the empty PhoneCommNotice made above.
			detail = client.getObject(PhoneCommNotice.class, "data.detail");
			List<PhoneCommAttachmentDetail> attachs = client.getList(PhoneCommAttachmentDetail.class, "data.attachment");
			detail.setAttachs(attachs);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return detail;
	}
	
	 
	 
	
}
