/*
 * Starts Crashlytics once through init() and forwards log lines to it while the enabled flag is
 * set; getInstance() returns null until init() has run.
 */
package com.privatro.dmsdk.util;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

@SuppressWarnings("unused")
public final class CrashLogger {
	private static CrashLogger instance;
	private static boolean enabled = true;
	
	public CrashLogger() {
	}
	
	public static CrashLogger getInstance() {
		return instance;
	}
	
	public static void init(Context context) {
		if(instance == null) {
			instance = new CrashLogger();
			if(enabled) {
				io.fabric.sdk.android.Fabric.with(context, new Crashlytics());
			}
		}
	}
	
	public static void log(String tag, String content) {
		try {
			if(enabled) {
				// Any exception thrown by Crashlytics is swallowed, so logging never fails the
				// caller.
				Crashlytics.log(1, tag, content);
			}
		} catch(Exception e) {}
	}
}
