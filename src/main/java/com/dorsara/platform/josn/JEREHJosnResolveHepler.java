/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorsara.platform.josn;

public class JEREHJosnResolveHepler {
}
