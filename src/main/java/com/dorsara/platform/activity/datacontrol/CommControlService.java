/*
 * Loads reference data for screens: a child-area list read from the local database with a remote
 * fallback, and one page of brands fetched from the server. Both static methods catch every
 * exception and signal failure through a null list or the page's load-error flag rather than
 * throwing.
 */
package com.dorsara.platform.activity.datacontrol;

import android.content.Context;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.CommBrand;
import com.dorsara.system.model.PhoneCommArea;

import java.util.List;

public class CommControlService extends BaseControlService {
	public static List<PhoneCommArea> getAreaList(Context context,int areaId){
		List<PhoneCommArea> list = null;
		try {
			
			Class<PhoneCommArea> cla = PhoneCommArea.class;
			
			String sql = "select * from Phone_Comm_Area where parent_Area_Id = "+areaId+" order by area_id";
			
			list = JEREHDBService.list(context, cla, sql);
			
			// The server is asked only when the local query yields nothing, and its list is
			// returned as it comes.
			if(list == null || list.isEmpty()){
				HttpJSONSynClient client = new HttpJSONSynClient(context);
				client.setUrl("api/m/provinceCascade.do");
				client.putParam("pid", areaId);
				client.post();
				list = client.getList(PhoneCommArea.class, "data");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, local or remote, ends in null.
			list = null;
		}
		return list;
	} 
	public static JEREHPageUtils getBrandsPage(Context context,int rows,int page,String brandname,String pingyin) {
		
		JEREHPageUtils pageModel = new JEREHPageUtils();
		
		try {
			
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("zfbbase/brandsJson.action");
			client.putParam("page", page);
			client.putParam("rows", rows);
			client.putParam("beanStyleName", true);
			// The index filter is sent whenever pingyin is non-null, and the keyword only when the
			// formatted brandname is non-empty.
			if(pingyin!=null){
				client.putParam("index", pingyin);
			}
			if(!"".equals(JEREHCommonStrTools.getFormatStr(brandname))){
				client.putParam("filter.keyWord", brandname);
			}
			client.post();
			
			List<CommBrand> list = client.getList(CommBrand.class,"rows");
			
	
			pageModel.setItem(list);
			pageModel.setTotalCount(client.getObject(Integer.class,"total").intValue());
			pageModel.setPageIndex(page);
			pageModel.setPageSize(rows);
			
		} catch (Exception e) {
			// On failure the page keeps its defaults apart from the error flag, so callers should
			// check it before reading items.
			pageModel.setLoadError(true);
			e.printStackTrace();
		}
		return pageModel;
	}
	
	
}
