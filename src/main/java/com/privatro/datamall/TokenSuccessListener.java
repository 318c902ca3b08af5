/*
 * Handles a new Firebase instance-id token. It compares the token with the key stored by
 * UserEditor and saves it only if it changed. For a logged-in user it then sends the token through
 * AppLogic, and TokenSentCallback records the outcome in the default shared preferences.
 */
package com.privatro.datamall;

import android.content.SharedPreferences;

import com.privatro.datamall.common.AppLog;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.user.UserEditor;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

final class TokenSuccessListener
  implements OnSuccessListener
{
  private MainActivity activity;
  
  TokenSuccessListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  public final void onSuccess(Object paramObject)
  {
    paramObject = ((InstanceIdResult)paramObject).getToken();
    UserEditor localUserEditor = new UserEditor();
    // only a changed token is stored and sent to the server
    if (!((String)paramObject).equals(localUserEditor.getPushNotificationKey()))
    {
      SharedPreferences localSharedPreferences = android.support.v7.preference.PreferenceManager.getDefaultSharedPreferences(this.activity);
      localUserEditor.setPushNotificationKey((String)paramObject);
      localUserEditor.save();
      AppLog.getInstance().logInfo("MainActivity", "setupGCM key updated");
      if (AuthController.getInstance().isLoggedIn()) {
        // A non-zero return from updatePushToken sets the flag to false at once. When the user is
        // not logged in, the flag is left unchanged.
        if (AppLogic.getInstance().updatePushToken(new TokenSentCallback(this, localSharedPreferences)) != 0) {
          localSharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
      }
    }
  }
}
