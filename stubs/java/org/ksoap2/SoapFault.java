// Stand-in for ksoap2 (org.ksoap2), not the maker's code: a SOAP Fault answered by the service (its faultstring is the message).
package org.ksoap2;

import java.io.IOException;

/**
 * Only the message is kept; ksoap2's SoapFault also holds faultcode, faultactor and detail.
 */
public class SoapFault extends IOException {
	public SoapFault(String faultString) {
		super(faultString);
	}
}
