package com.privatro.dmsdk.callback;

import android.os.Bundle;

/**
 * Protocol for listening the result of a request as a {@link Bundle}.
 *
 */
public interface BundleResultListener {
    /**
     * Gets invoked when the result was retrieved.
     *
     * @param resultType Type of the result as {@link String}.
     * @param bundle  The result that was retrieved.
     */
    void onBundleResult(String resultType, Bundle bundle);

    /**
     * Gets invoked when the result was retrieved, and such result
     * requires a key as well.
     *
     * @param resultType Type of the result as {@link String}.
     * @param key        Key of the result.
     * @param bundle  The result that was retrieved.
     */
    void onKeyedBundleResult(String resultType, String key, Bundle bundle);
}
