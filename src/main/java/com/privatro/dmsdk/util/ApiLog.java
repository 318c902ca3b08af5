/*
 * Formats API request and response lines and passes them to LogWriteTask, which writes them to a
 * file on external storage. The four static fields set the folder, name prefix, extension and size
 * limit; LogWriteTask copies them into FileLogger on every run, so a change applies to the next
 * write.
 */
package com.privatro.dmsdk.util;

import com.privatro.dmsdk.callback.AppLogic;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class to handle with log
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class ApiLog {
	public static String logFolder = "";
	public static String logPrefix = "";
	public static String logExtension = "";
	public static int logMaxSizeKb = 0;

	/**
	 * Write an API debug message to the log file on a background thread.
	 * * Prepend the message with a timestamp, the tag and "WEBAPI   >> " or "WEBAPI   << "
	 * * Written only when the external storage write permission is granted
	 */
	public static void log(boolean request, String tag, String message) {
		String position;
		if (request) {
			position = "WEBAPI   >> ";
		} else {
			position = "WEBAPI   << ";
		}
		// For example, tag "Auth" with request true and message "x" gives "Auth: WEBAPI   >> x",
		// which then gets a "yyyyMMdd HH:mm:ss " time prefix.
		message = tag + ": " + position + message;

		// prepend timestamp
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss ");
		message = sdf.format(new Date()) + message;

		// check to make sure we can write to the file
		if (android.support.v4.content.ContextCompat.checkSelfPermission(AppLogic.context, "android.permission.WRITE_EXTERNAL_STORAGE")== 0) {
			Thread thread = new Thread(new LogWriteTask(message));
			thread.start();
		}
	}
}
