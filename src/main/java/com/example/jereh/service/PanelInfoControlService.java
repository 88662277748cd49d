/*
 * Fetches one page of network entries from the server and wraps them, with the paging values and
 * the reported total, in a JEREHPageUtils; a failure sets the load-error flag instead of throwing.
 */
package com.example.jereh.service;

import android.content.Context;

import com.example.jereh.model.PhoneBrandEntity;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHPageUtils;

import java.util.List;

public class PanelInfoControlService {
	public static JEREHPageUtils getAgentList(Context mContext,int start,int limit,String keyword){
		JEREHPageUtils pages=new JEREHPageUtils();
		try{
			String uploadUrl="sxls/comm/popEsNetworkList";
			HttpJSONSynClient httpclient=new HttpJSONSynClient(mContext);
			httpclient.setUrl(uploadUrl);
			// start goes out as the page number and limit as the row count, and both are copied
			// back onto the returned page.
			httpclient.putParam("page", start);
			httpclient.putParam("rows", limit);
			
			httpclient.putParam("sort","order_num");
			httpclient.putParam("order","asc");
			
			httpclient.putParam("type", 1);
			// The filter is sent only for a non-null, non-empty keyword, so an empty string sends
			// no filter at all.
			if(keyword != null && !"".equals(keyword)){
				//参数
				httpclient.putParam("filter.keyWord",keyword);
			}
			
		    httpclient.post();
		    List<PhoneBrandEntity>items=httpclient.getList(PhoneBrandEntity.class,"rows");
		    pages.setPageIndex(start);
		    pages.setPageSize(limit);
		    pages.setItem(items);
		    pages.setTotalCount(httpclient.getObject(Integer.class, "total"));
			
		}catch(Exception e){
			// Fields set before the exception stay on the page, so the load-error flag, not an
			// empty item list, marks the failure.
			pages.setLoadError(true);
			e.printStackTrace();
		}
		
		return pages;
	}
}
