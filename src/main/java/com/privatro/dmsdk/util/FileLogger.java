/*
 * Appends lines to a log file under the external storage root and rotates the file when it reaches
 * a size limit. A single shared instance is configured through the setters and then written to
 * with write(); LogWriteTask sets all four values just before each write. write() is synchronized,
 * so concurrent callers append whole lines one at a time.
 */
package com.privatro.dmsdk.util;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log writer for storing message into an external file
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class FileLogger {
	
	private String folderName = null;
	private String filePrefix = null;
	private String fileSuffix = null;
	private int maxSizeKb = 0;
	private static final FileLogger instance = new FileLogger();
	
	// private constructor, use getInstance()
	private FileLogger() {
	}
	
	/**
	 * Invoke the getter to the class
	 * @return instance
	 */
	public final static FileLogger getInstance() {
		return instance;
	}
	
	/**
	 * Setter for maxSizeKb
	 */
	public final void setMaxSizeKb(int maxSizeKb) {
		this.maxSizeKb = maxSizeKb;
	}
	
	/**
	 * Setter for folderName
	 */
	public final void setFolderName(String folderName) {
		this.folderName = folderName;
	}
	
	/**
	 * Setter for filePrefix
	 */
	public final void setFilePrefix(String filePrefix) {
		this.filePrefix = filePrefix;
	}
	
	/**
	 * Setter for fileSuffix
	 */
	public final void setFileSuffix(String fileSuffix) {
		this.fileSuffix = fileSuffix;
	}
	
	/**
	 * Write the content into an external file
	 * @param content line to append
	 */
	public final synchronized void write(String content) {
		try {
			// create folder
			String extRootFolder = Environment.getExternalStorageDirectory().getAbsolutePath();
			String folderFullPath = extRootFolder + "/" + folderName;
			File logFolder = new File(folderFullPath);
			// mkdirs does nothing when the folder already exists, and its result is not checked;
			// if the folder cannot be made, the file calls below throw into the catch blocks.
			logFolder.mkdirs();
			// check whether the file exists,
			//create one if not exists or rename an existing file to _timestamp if the file size exceeds config value
			File fd = new File(logFolder, filePrefix + fileSuffix);
			if(!fd.exists()) {
				fd.createNewFile();
			} else {
				// check file size, rename it if exceeds the config
				int fileSizeKb = Integer.parseInt(String.valueOf(fd.length() / 1024)); 
				if(fileSizeKb >= maxSizeKb ) {
					// rename the file to a filename with "_timestamp" suffix
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
					String timestampStr = sdf.format(new Date());
					// The rotated name puts the time between prefix and suffix: prefix "api" with
					// suffix ".log" gives "api_yyyyMMdd_HHmmss.log", while the active file keeps
					// the plain prefix+suffix name.
					String newLogFile = logFolder + "/" + filePrefix + "_" + timestampStr + fileSuffix;
					File newFd = new File(newLogFile);
					fd.renameTo(newFd);
					// start a new file for this time call
					fd = new File(logFolder, filePrefix + fileSuffix);
				}
			}
			
			//BufferedWriter for performance, true to set append to file flag
			BufferedWriter buf = new BufferedWriter(new FileWriter(fd, true));
			try {
				buf.append(content);
				buf.newLine();
			} finally {
				//BufferedWriter should always be closed
				buf.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
