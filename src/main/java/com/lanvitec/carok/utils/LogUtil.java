/*
 * Static logging helpers that tag every message with one fixed tag. The Class overloads prefix the
 * class name and "---", and the Exception overloads append "--" and the exception message.
 * Verbose, debug and info calls are gated on IS_DEBUG_ON, which is false, so only the e methods
 * reach Log.
 */
package com.lanvitec.carok.utils;

import android.util.Log;

public class LogUtil {

	private static final String DEBUG_TAG = "carok";
	/**
	 * A compile-time false constant, so every guarded branch is skipped; set it to true to see v,
	 * d and i output.
	 */
	private static final boolean IS_DEBUG_ON = false;

	public static void v(String msg) {
		if (IS_DEBUG_ON)
			Log.v(DEBUG_TAG, msg);
	}

	public static void d(String msg) {
		if (IS_DEBUG_ON)
			Log.d(DEBUG_TAG, msg);
	}

	public static void i(String msg) {
		if (IS_DEBUG_ON)
			Log.i(DEBUG_TAG, msg);
	}

	public static void e(String msg) {
		Log.e(DEBUG_TAG, msg);
	}

	public static void v(Class classType, String content) {
		if (IS_DEBUG_ON)
			Log.v(DEBUG_TAG, classType.getName() + "---" + content);
	}

	public static void d(Class classType, String content) {
		// This overload alone also skips a null content.
		if (IS_DEBUG_ON && content != null) {
			Log.d(DEBUG_TAG, classType.getName() + "---" + content);
		}
	}

	public static void i(Class classType, String content) {
		if (IS_DEBUG_ON)
			Log.i(DEBUG_TAG, classType.getName() + "---" + content);
	}

	public static void e(Class classType, String content) {
		Log.e(DEBUG_TAG, classType.getName() + "---" + content);
	}

	public static void v(Class classType, String content, Exception e) {
		if (IS_DEBUG_ON)
			Log.v(DEBUG_TAG, classType.getName() + "---" + content);
	}

	public static void d(Class classType, String content, Exception e) {
		if (IS_DEBUG_ON)
			Log.d(DEBUG_TAG,
					classType.getName() + "---" + content + "--" + e.getMessage());
	}

	public static void i(Class classType, String content, Exception e) {
		if (IS_DEBUG_ON)
			Log.i(DEBUG_TAG,
					classType.getName() + "---" + content + "--" + e.getMessage());
	}

	/**
	 * e must be non-null, because its message is read unconditionally; a null message is appended
	 * as the text null.
	 */
	public static void e(Class classType, String content, Exception e) {
		Log.e(DEBUG_TAG,
				classType.getName() + "---" + content + "--" + e.getMessage());
	}
}
