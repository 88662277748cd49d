/*
 * Declares an empty helper class with no fields or methods.
 */
package com.dorsara.platform.hepler;

public class JEREHProviderHepler {
}
