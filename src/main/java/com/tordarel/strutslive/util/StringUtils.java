package com.tordarel.strutslive.util;

/**
 * Collection of utility routines for strings.
 */
public class StringUtils {

	/**
	 * Check whether a string is empty
	 * 
	 * @param value
	 *              String to check
	 * @return True if the string is null or of length 0; a blank string is not empty
	 */
	public static boolean isEmptyString(String value) {
		// Null is tested first, so length() is never called on null.
		return value == null || value.length() == 0;
	}

}
