/*
 * Stateless; each call encodes the whole string at once.
 */
package com.privatro.dmsdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the signing key before it is hashed into a request signature: the Base64 text (no line
 * breaks) of its UTF-8 bytes. The server encodes its copy of the key the same way.
 */
public final class StringEncoder {
    public static String encode(String value) {
        // NO_WRAP leaves out the line breaks that the default flag adds, which would change the
        // hash.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
