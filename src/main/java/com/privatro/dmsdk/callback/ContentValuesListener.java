/*
 * Callback that delivers an int result together with a ContentValues object.
 */
package com.privatro.dmsdk.callback;

import android.content.ContentValues;

public interface ContentValuesListener {
    public abstract void onResult(int result, ContentValues initialValues);
}
