/*
 * Loads the NdkJniDemo native library at class initialization; getKey runs there.
 */
package com.ezen.ehshig.util;

public class NdlUtil {
	static {
		System.loadLibrary("NdkJniDemo");
	}
	public native static String getKey();
}
