// Stand-in for ksoap2 (org.ksoap2), not the maker's code: a text value of an answer.
package org.ksoap2.serialization;

public class SoapPrimitive {
	private final String value;

	/**
	 * Takes only the text; ksoap2's constructor also takes the element's namespace and name.
	 */
	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
