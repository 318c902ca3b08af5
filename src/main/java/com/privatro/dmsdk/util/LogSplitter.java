/*
 * Splits a long message into chunks of at most chunkLength characters, numbered
 * "[[current/last]]", and passes each one to ApiLog.log.
 */
package com.privatro.dmsdk.util;

/**Splits long messages into numbered chunks before logging them.*/
@SuppressWarnings({"unused", "WeakerAccess"})
public final class LogSplitter {
	public static int maxChunkLength = 2000;
	
	/**Log the message in numbered chunks of chunkLength characters.*/
	public static void logInChunks(boolean request, String tag, StringBuilder msg, int chunkLength) {
		if (msg.length() <= chunkLength) {
			ApiLog.log(false, tag, msg.toString());
			return;
		}

		// Index of the last chunk, counting from zero: 4,500 characters with chunkLength 2,000
		// give pointers 2, so [[00/02]] and [[01/02]] hold 2,000 characters each and [[02/02]]
		// holds the last 500.
		int pointers = msg.length() / chunkLength;
		int startIndex;
		int i = 0;
		while (i <= pointers) {
			startIndex = i * chunkLength;
			int endIndex = (i + 1) * chunkLength;
			String tagText = String.format("%02d", i);
			String maxText = String.format("%02d", pointers);
			String logText;
			// The last chunk runs to the end of the message, so substring never reads past its
			// length.
			if (endIndex >= msg.length()) {
				logText = "[[" + tagText + "/" + maxText + "]]" + msg.substring(startIndex);
			} else {
				logText = "[[" + tagText + "/" + maxText + "]]" + msg.substring(startIndex, endIndex);
			}
			ApiLog.log(false, tag, logText);
			i++;
		}
	}
}
