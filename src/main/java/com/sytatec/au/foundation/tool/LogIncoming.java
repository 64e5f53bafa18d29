/*
 * Wraps Log.i; callers test SHOW_DEBUG themselves, because i logs in every build.
 */
package com.sytatec.au.foundation.tool;

import android.util.Log;

import com.sytatec.pv.BuildConfig;

/**
 * Debug logging, on in debug builds.
 */
public final class LogIncoming {
	public static final boolean SHOW_DEBUG = BuildConfig.DEBUG;

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
