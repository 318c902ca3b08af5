/*
 * Returns the SHA-1 digest of a string's UTF-8 bytes as 40 lowercase hex characters.
 */
package com.privatro.dmsdk.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class for generating hash
 */
@SuppressWarnings("unused")
public final class HashUtil {
	private static char[] hexDigits = "0123456789ABCDEF".toCharArray();

	/**
	 * Generate lower-case hex sha1 of a string
	 */
	public final static String sha1Hex(String text) {
		String hash;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			byte[] bytes = text.getBytes("UTF-8");
			md.update(bytes, 0, bytes.length);
			byte[] sha1hash = md.digest();

			// Two hex characters per digest byte, so the 20-byte SHA-1 digest gives 40 characters.
			char[] result = new char[sha1hash.length << 1];
			for (int i = 0; i < sha1hash.length; i++) {
				int b = sha1hash[i] & 0xFF;
				// High nibble first: byte 0xA3 gives 'A' then '3', which becomes "a3" after the
				// final toLowerCase.
				result[i << 1] = hexDigits[b >>> 4];
				result[(i << 1) + 1] = hexDigits[b & 0x0F];
			}
			hash = new String(result);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			hash = null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			hash = null;
		}
		return hash.toLowerCase();
	}
}
