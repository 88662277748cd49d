/*
 * Sends a location record to the server through the inherited execute call and wraps the reply in
 * a DataControlResult carrying a code, a message and a payload.
 */
package com.dorsara.system.common.datacontrol;

import android.content.Context;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.PhoneCommLocationInfo;
import com.valdafen.libpro.R;

public class CommDataCotrolService extends BaseControlService {
	

	
	public static DataControlResult saveLocation(Context context,PhoneCommLocationInfo location){
		DataControlResult result =null;
		try{
			// The result starts as a failure with network-error text; the reply's code, message
			// and payload then replace all three fields.
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
			context.getString(R.string.control_net_error));
			SerializableResultObject resultObject = execute(12, 1,location);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		}catch(Exception e){
			// Any exception, including one from a null reply, switches the result to the
			// server-error code and text.
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
}
