/*
 * Sends requests to the backend by two routes. execute wraps a namespace number, a method number
 * and a payload into a SerializableObject, passes it to a socket helper and returns that helper's
 * result. submitStartInstance posts a workflow-start request over HTTP and turns the outcome into
 * a DataControlResult. Neither method lets an exception escape: execute returns null instead, and
 * submitStartInstance reports the failure through the result's code and message.
 */
package com.dorsara.system.common.datacontrol.base;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans.CodeFactroy;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.net.JEREHSocketHepler;
import com.dorsara.socket.object.SerializableObject;
import com.dorsara.socket.object.SerializableResultObject;
import com.valdafen.libpro.R;

import java.io.Serializable;

public class BaseControlService {

	@SuppressWarnings("rawtypes")
	public static SerializableResultObject execute(int nameSpace, int method, Serializable serialObject) {
		// Stays null if building the request or the socket call throws, so callers must check for
		// null before reading the result.
		SerializableResultObject resultObject = null;

		try {
			SerializableObject object = new SerializableObject();

			object.setReuqestNameSpace(nameSpace);
			object.setReuqestMethod(method);
			object.setSerialObject(serialObject);

			JEREHSocketHepler jereHSocketHepler = new JEREHSocketHepler();

			resultObject = jereHSocketHepler.socketResult(object);
		} catch (Exception e) {
			// The exception is swallowed here and nothing is logged, so the null return is the
			// caller's only sign that the call failed.
			e.getStackTrace();
		}

		return resultObject;
	}

	/**
	 * 提交流程实例
	 */
	public static DataControlResult submitStartInstance(Context context,String instance,long keyId){
		DataControlResult rsto = null;
		try {
			// Built before the request so the catch block has an object to update; both branches
			// below replace this default code and message.
			rsto = new DataControlResult(CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("workflow/startInstance.action");
			client.putParam("keyId", keyId);
			// Only keyId and the instance string vary per call; content is always empty and
			// operation is fixed at 2.
			client.putParam("content", "");
			client.putParam("operation", 2);
			client.putParam("bussinessNo", instance);
			client.post();
			
			// Success is judged only by hasErrors; on failure, every error string from the client
			// is appended after the "submit failed" prefix.
			if(client.hasErrors()){
				rsto.setResultCode(CodeFactroy.CODE_FAILURE);
				rsto.setResultMessage("提交失败:"+client.getAllErrorString());
			}else{
				
				rsto.setResultCode(CodeFactroy.CODE_SUCCESS);
				rsto.setResultMessage("提交成功");
				rsto.setResultObject(null);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rsto.setResultMessage(context
					.getString(R.string.control_server_error));
			rsto.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
		}
		return rsto;
	}
	
}
