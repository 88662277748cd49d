/*
 * Posts an attendance location record and fetches a paged news list through HttpJSONSynClient.
 * Both methods are static and each builds its own client. submitLocationInfo reports its outcome
 * in a DataControlResult with a code and a message. getNewsList returns the parsed rows, or null
 * when an exception is thrown.
 */
package com.dorsara.system.main.datacontrol;

import android.content.Context;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.PhoneCommLocationInfo;
import com.dorsara.system.model.PhoneNewsInfo;
import com.valdafen.libpro.R;

import java.util.List;

/**
 * 
 * @ClassName: ProcessControlService
 * @Description: 流程Service
 */
public class ProcessControlService extends BaseControlService{
	/**
	 * 
	 * @Title: submitLocationInfo
	 * @Description: 数据提交
	 * @param context
	 * @param loc
	 * @return
	 */
	public static DataControlResult submitLocationInfo(Context context, PhoneCommLocationInfo loc) {
		DataControlResult result = null;
		try {
			// Starts as a failure with the network-error text, which is replaced on every path
			// below.
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE, context
							.getString(R.string.control_net_error));// 初始化处理结果
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("basedata/saveCommLocationInfo.action");
			// The location record is posted as a bean under the "en" key.
			client.putBean("en", loc);// 添加数据
			
			client.post();
			// On error the message is the client's error string, whatever its prefix, so a
			// rejection of a repeat check-in reaches the caller as the server worded it.
			if(client.hasErrors()){
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				if(client.getAllErrorString() != null 
						&& client.getAllErrorString().startsWith("今天已签到")){
					result.setResultMessage(client.getAllErrorString());
				}
				result.setResultMessage(client.getAllErrorString());
			}else{
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("考勤提交成功");
			}
		}catch (Exception e) {
			// Exceptions become CODE_SERVER_ERROR with the server-error text. Unlike the other
			// methods, no stack trace is printed.
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
		
	}
	
	/**
	 * 
	 * @Title: getNewsList
	 * @Description: 新闻列表
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public static List<PhoneNewsInfo> getNewsList(Context context, int pageIndex,int pageSize) {
		List<PhoneNewsInfo> pMsgList = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/cust/other/aboutUsList.action");
			// Sends the page number and the page size as "page" and "rows". For example, pageIndex
			// 2 with pageSize 10 asks for the second page of ten. The list is sorted by seq_id
			// descending and filtered to confirmed, in-use records.
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			client.putParam("sort", "seq_id");
			client.putParam("order", "desc");
			client.putParam("phoneId", 1);
			client.putParam("filter.IS_CONFIRMED", 1);
			client.putParam("filter.IS_USE", 1);
			client.putParam("beanStyleName", "true");
			client.post();
			// The list is read from "rows" without checking hasErrors first.
			pMsgList = client.getList(PhoneNewsInfo.class, "rows");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return pMsgList;
	}
}
