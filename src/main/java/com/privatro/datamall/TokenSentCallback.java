/*
 * Records whether the push token reached the server. A count of 0 stores true under
 * sentTokenToServer and any other value stores false, in the preferences passed in by
 * TokenSuccessListener.
 */
package com.privatro.datamall;

import android.content.SharedPreferences;

import com.privatro.dmsdk.callback.CountListener;

final class TokenSentCallback
  implements CountListener
{
  private TokenSuccessListener listener;
  private SharedPreferences preferences;
  
  TokenSentCallback(TokenSuccessListener paramTokenSuccessListener, SharedPreferences paramSharedPreferences)
  {
    this.listener = paramTokenSuccessListener;
    this.preferences = paramSharedPreferences;
  }
  
  public final void onCount(int paramInt)
  {
    boolean bool;
    if (paramInt == 0) {
      bool = true;
    } else {
      bool = false;
    }
    this.preferences.edit().putBoolean("sentTokenToServer", bool).apply();
  }
}
