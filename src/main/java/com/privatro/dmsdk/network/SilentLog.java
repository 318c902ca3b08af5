/*
 * Retrofit log sink that discards every message passed to it.
 */
package com.privatro.dmsdk.network;

import retrofit.RestAdapter;

final class SilentLog implements RestAdapter.Log
{
    @Override
    public void log(String message)
    {
    }
}
