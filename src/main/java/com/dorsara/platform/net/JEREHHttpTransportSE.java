package com.dorsara.platform.net;

import org.ksoap2.transport.HttpTransportSE;

/**
 * SOAP transport of JEREHWebServiceHelper: posts the envelope to the service address with the given timeout (ms).
 */
public class JEREHHttpTransportSE extends HttpTransportSE {

	/**
	 * Adds nothing to HttpTransportSE beyond this constructor.
	 */
	public JEREHHttpTransportSE(String url, int timeout) {
		super(url, timeout);
	}
}
