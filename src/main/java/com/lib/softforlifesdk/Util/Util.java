/*
 * Passes SDK GET requests through to the app's own helper, so both behave the same on success and
 * failure.
 */
package com.lib.softforlifesdk.Util;

/**
 * Network helpers of the SDK.
 */
public class Util {
	/**
	 * GET request; returns the body, or "" when the request fails. Same request as the app's own
	 * Util.getJsonString, which it calls.
	 */
	public static String getJsonString(String url) {
		return com.tortator.learnword.allielts.util.Util.getJsonString(url);
	}
}
