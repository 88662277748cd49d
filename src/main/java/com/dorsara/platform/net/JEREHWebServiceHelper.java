/*
 * Calls SOAP web services through ksoap2. Each method builds a request from the namespace and
 * method name, adds any parameters, wraps it in an envelope and posts it with JEREHHttpTransportSE
 * to the endpoint under the SOAP action. The first method returns the parsed response body, or
 * null on any failure. The three string variants return the response text, and on failure return a
 * DataControlResult with CODE_FAILURE converted by XMLUtils.toXML, so callers get an error reply
 * instead of null.
 */
package com.dorsara.platform.net;

import android.content.Context;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHProperty;
import com.dorsara.platform.xml.XMLUtils;

import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * webservice-数据操作
 * 
 */

public class JEREHWebServiceHelper {

	/**
	 * pushWebserviceResultForSoap(请求结果Soap方式)
	 * 
	 * @param NameSpace
	 *            nameSpace
	 * @param methodName
	 *            方法名
	 * @param EndPoint
	 *            地址
	 * @param soap_action
	 *            soap_action
	 * @param property
	 *            参数
	 * 
	 * @return SoapObject 结果
	 * */
	public static SoapObject pushWebserviceResultForSoap(Context context,
			String NameSpace, String methodName, String EndPoint,
			String soap_action, Map<Integer, JEREHProperty> property) {

		SoapObject result = null;
		try {
			SoapObject rpc = new SoapObject(NameSpace, methodName);
			// Parameters are read by integer key from 0 to size-1, in that order, so the keys must
			// be exactly those values: keys {0,1} add two properties, while keys {1,2} give null
			// at key 0, the call throws and the method returns null.
			if (property != null && property.size() > 0) {
				for (int i = 0; i < property.size(); i++) {
					rpc.addProperty(property.get(i).getKey(), property.get(i)
							.getValue());
				}
			}

			// 110 is ksoap2's value for SOAP 1.1 envelopes; all four methods use the same version.
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					110);
			envelope.bodyOut = rpc;
			envelope.setOutputSoapObject(rpc);

			JEREHHttpTransportSE androidHttpTranstion = new JEREHHttpTransportSE(
					EndPoint, 300000);
			androidHttpTranstion.call(soap_action, envelope);

			// bodyIn holds the parsed response body once call returns; it is cast to SoapObject,
			// so a body of any other type throws and leaves the result null.
			result = (SoapObject) envelope.bodyIn;

		} catch (Exception ex) {

		}
		return result;
	}

	/**
	 * pushWebserviceResultForString(请求结果字符串方式)
	 * 
	 * @param NameSpace
	 *            空间名
	 * @param methodName
	 *            方法名
	 * @param EndPoint
	 *            地址
	 * @param soap_action
	 *            soap_action
	 * @param property
	 *            参数
	 * 
	 * @return String 结果
	 * 
	 * */
	public static String pushWebserviceResultForString(Context context,
			String NameSpace, String methodName, String EndPoint,
			String soap_action, Map<Integer, JEREHProperty> property) {
		String result = null;
		try {
			SoapObject rpc = new SoapObject(NameSpace, methodName);
			// Same key rule as above: keys must run 0 to size-1, otherwise the request fails and
			// the failure XML is returned.
			if (property != null && property.size() > 0) {
				for (int i = 0; i < property.size(); i++) {
					rpc.addProperty(property.get(i).getKey(), property.get(i)
							.getValue());
				}
			}

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					110);
			envelope.bodyOut = rpc;
			envelope.setOutputSoapObject(rpc);

			JEREHHttpTransportSE androidHttpTranstion = new JEREHHttpTransportSE(
					EndPoint, 300000);
			androidHttpTranstion.call(soap_action, envelope);

			result = envelope.getResponse().toString();

		} catch (Exception ex) {
			// The failure message is loaded through the context, so context must be non-null or
			// this catch block itself throws.
			result = XMLUtils
					.toXML(new DataControlResult(
							PlatformConstans.CodeFactroy.CODE_FAILURE, context
									.getString(com.valdafen.libpro.R.string.control_server_error)), 0);
		}
		return result;
	}

	/**
	 * pushWebserviceResultForString(请求结果字符串方式)
	 * 
	 * @param NameSpace
	 *            空间名
	 * @param methodName
	 *            方法名
	 * @param EndPoint
	 *            地址
	 * @param soap_action
	 *            soap_action
	 * @param property
	 *            参数
	 * 
	 * @return String 结果
	 * 
	 * */
	public static String pushWebserviceResultForString(Context context,
			String NameSpace, String methodName, String EndPoint,
			String soap_action, JEREHProperty property) {
		String result = null;
		try {
			SoapObject rpc = new SoapObject(NameSpace, methodName);
			// Sends a single parameter, or none when property is null.
			if (property != null) {
				rpc.addProperty(property.getKey(), property.getValue());
			}

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					110);
			envelope.bodyOut = rpc;
			envelope.setOutputSoapObject(rpc);

			JEREHHttpTransportSE androidHttpTranstion = new JEREHHttpTransportSE(
					EndPoint, 300000);
			androidHttpTranstion.call(soap_action, envelope);

			result = envelope.getResponse().toString();

		} catch (Exception ex) {
			result = XMLUtils
					.toXML(new DataControlResult(
							PlatformConstans.CodeFactroy.CODE_FAILURE, context
									.getString(com.valdafen.libpro.R.string.control_server_error)), 0);
		}
		return result;
	}

	/**
	 * pushWebserviceResultForString(请求结果字符串方式)
	 * 
	 * @param NameSpace
	 *            空间名
	 * @param methodName
	 *            方法名
	 * @param EndPoint
	 *            地址
	 * @param soap_action
	 *            soap_action
	 * 
	 * @return String 结果
	 * 
	 * */
	public static String pushWebserviceResultForString(Context context,
			String NameSpace, String methodName, String EndPoint,
			String soap_action) {
		String result = null;
		try {
			// No parameters are added, so the remote method is called with an empty request body.
			SoapObject rpc = new SoapObject(NameSpace, methodName);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					110);
			envelope.bodyOut = rpc;
			envelope.setOutputSoapObject(rpc);

			JEREHHttpTransportSE androidHttpTranstion = new JEREHHttpTransportSE(
					EndPoint, 300000);
			androidHttpTranstion.call(soap_action, envelope);

			result = envelope.getResponse().toString();

		} catch (Exception ex) {
			result = XMLUtils
					.toXML(new DataControlResult(
							PlatformConstans.CodeFactroy.CODE_FAILURE, context
									.getString(com.valdafen.libpro.R.string.control_server_error)), 0);
		}
		return result;
	}

}
