/*
 * Gates every log call on one static flag, off by default, so debug, warning and error messages
 * reach android.util.Log only after setIsLoggable(true) is called.
 */
package com.vellelia.truelifelogin.authentication;

import android.util.Log;

/**
 * The login module's log: writes to the Android log only while logging is switched on.
 */
public class LOG {
	/**
	 * One switch shared by all callers in the process, so flipping it turns logging on or off for
	 * every tag at once.
	 */
	private static boolean isLoggable = false;

	public static void setIsLoggable(boolean loggable) {
		isLoggable = loggable;
	}

	public static boolean isLoggable() {
		return isLoggable;
	}

	public static void d(String tag, String msg) {
		if (isLoggable)
			Log.d(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (isLoggable)
			Log.w(tag, msg);
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (isLoggable)
			Log.w(tag, msg, tr);
	}

	public static void e(String tag, String msg) {
		if (isLoggable)
			Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (isLoggable)
			Log.e(tag, msg, tr);
	}
}
