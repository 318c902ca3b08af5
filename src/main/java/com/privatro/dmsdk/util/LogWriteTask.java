/*
 * Runnable that ApiLog starts on its own thread. It copies ApiLog's current log settings into the
 * shared FileLogger and then appends the message, so setting changes take effect on the next run.
 */
package com.privatro.dmsdk.util;

/**
 * Task that writes a log message to the external log file
 */
final class LogWriteTask implements Runnable {
	
	private String message;
	
	/**
	 * constructor
	 * @param val message to write
	 */
	LogWriteTask(String val) {
		message = val;
	}
	
	/** {@inheritDoc} */
	@Override
	public final void run() {
		FileLogger.getInstance().setFolderName(ApiLog.logFolder);
		FileLogger.getInstance().setFilePrefix(ApiLog.logPrefix);
		FileLogger.getInstance().setFileSuffix(ApiLog.logExtension);
		FileLogger.getInstance().setMaxSizeKb(ApiLog.logMaxSizeKb);
		FileLogger.getInstance().write(message);
	}
}
