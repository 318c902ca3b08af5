/*
 * Receives Firebase Cloud Messaging data messages, turns each into a PushCommand and dispatches on
 * its command_type. Alert commands build a Message, store it with Message.insertMessage and post a
 * system notification through showNotification. A promotion_ad command fetches its text from
 * AppLogic and lets NotificationMsgCallback post it, and request_ipclass sends carrier codes to
 * SessionManager. Token refreshes arrive through onNewToken, which stores a changed key and, when
 * logged in, uploads it, with TokenRegistrationCallback recording the outcome in the
 * sentTokenToServer preference. All notifications share one channel and one notification id.
 */
package com.privatro.datamall.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v7.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.data.Message;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.SelectedPlan;
import com.privatro.datamall.common.NetworkUtil;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.util.CrashLogger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles FCM data messages. The data payload carries
 * ---- command_type: low_usage_alert / roaming_alert / post_purchase / promotion_ad /
 *      request_ipclass / adbanner_update / plan_expiration_alert
 * ---- command_args: a JSON object with the arguments of the command
 * ---- command_timestamp: the time of the command
 */
public class MyFcmListenerService extends FirebaseMessagingService {
    /**
     * Messages with an empty data map, such as notification-only messages, are ignored; otherwise
     * the three command fields are copied out and handled synchronously in this callback.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        CrashLogger.getInstance();
        CrashLogger.log("MyFcmListenerService", "FCM onMessageReceived remoteMessage");
        if(remoteMessage.getData().size() > 0)
        {
            remoteMessage.getFrom();
            Map<String, String> pushData = remoteMessage.getData();
            PushCommand pushCommand = new PushCommand();
            pushCommand.type = pushData.get("command_type");
            pushCommand.args = pushData.get("command_args");
            // Long.valueOf throws NumberFormatException when command_timestamp is missing or not a
            // decimal number, so such a message stops here before any dispatch.
            pushCommand.timestamp = Long.valueOf(pushData.get("command_timestamp"));

            CrashLogger.getInstance();
            CrashLogger.log("MyFcmListenerService", "FCM onMessageReceived command_type:" + pushCommand.type);
            CrashLogger.getInstance();
            CrashLogger.log("MyFcmListenerService", "FCM onMessageReceived command_args:" + pushCommand.args);
            CrashLogger.getInstance();
            CrashLogger.log("MyFcmListenerService", "FCM onMessageReceived command_timestamp:" + pushCommand.timestamp);

            notificationCase(pushCommand);
        }
    }

    /**
     * Parses command_args once, then picks a branch by case-insensitive match on the type; unknown
     * types match no branch and do nothing. The numeric message.type set in each branch is also
     * passed to showNotification as the pushtype extra.
     */
    private void notificationCase(PushCommand command)
    {
        CrashLogger.getInstance();
        CrashLogger.log("MyFcmListenerService", "notificationCase command_type:" + command.type);

        // Type Token
        Gson gson = new GsonBuilder().create();
        Type argMapToken = new ArgMapTypeToken(this).getType();
        // Gson returns null for a null or empty args string, which the argMap null checks below
        // rely on; with Object as the value type, every JSON number becomes a Double.
        HashMap<String, Object> argMap = gson.fromJson(command.args, argMapToken);
        new StringBuilder("notificationCase argMap:").append(argMap);

        // message types: 0 low usage, 1 roaming, 2 post purchase, 3 notification message, 9 plan expiration
        if(command.type.equalsIgnoreCase("low_usage_alert"))
        {
            if(argMap == null)
                return;
            // JSON numbers arrive as Double, hence the unboxing and truncating cast, e.g. 12.0
            // becomes plan id 12.
            int planId = (int)(double)(Double)argMap.get("plan_id"); String arg1 = null;
            if(argMap.get("usage") != null)
                arg1 = String.valueOf(100 - (int)(double)(Double)argMap.get("usage")) + "%";

            // A non-positive plan id or a missing usage value drops the alert without storing or
            // showing anything.
            if(planId <= 0 || arg1 == null)
                return;

            Plan plan = Plan.loadByPlanId(getApplicationContext(), planId);
            String content = "";
            Message message  = new Message();
            message.type = 0;
            // With a known plan name the stored and shown texts are the same; otherwise the
            // notification uses the nameless text while the stored message keeps "plan_id:N" and
            // the remaining percentage in appParam.
            if(plan != null)
            {
                if(plan.planName != null && plan.planName.length() > 0)
                {
                    content = message.content = String.format(getString(R.string.gcm_msg_lowusagealert), plan.planName, arg1);
                }
                else
                {
                    content = String.format(getString(R.string.gcm_msg_lowusagealert_noname), arg1);
                    message.content = "plan_id:".concat(String.valueOf(planId));
                    message.appParam = arg1;
                }
            }
            else
            {
                content = String.format(getString(R.string.gcm_msg_lowusagealert_noname), arg1);
                message.content = "plan_id:".concat(String.valueOf(planId));
                message.appParam = arg1;
            }
            message.timestamp = command.timestamp;
            Message.insertMessage(getApplicationContext(), message);
            // The title is taken from Message.getDisplayTitle for the message just stored.
            showNotification(0,
                    Message.getDisplayTitle(getApplicationContext(), message), content);
        }
        else if(command.type.equalsIgnoreCase("roaming_alert"))
        {
            // Roaming alerts need no arguments, so this branch runs even when argMap is null.
            Message message  = new Message();
            message.type = 1;
            String content = getString(R.string.gcm_msg_roamingalert);
            message.content = content;
            message.timestamp = command.timestamp;
            Message.insertMessage(getApplicationContext(), message);
            showNotification(1,
                    Message.getDisplayTitle(getApplicationContext(), message), content);
        }
        else if(command.type.equalsIgnoreCase("post_purchase"))
        {
            if(argMap == null)
                return;
            Message message  = new Message();
            message.type = 2;
            String transactionId = "";
            // String.valueOf prints whatever Gson produced: a JSON string stays as sent, while a
            // JSON number prints as a Double such as "123.0".
            if(argMap.get("transaction_id") != null)
                transactionId = String.valueOf(argMap.get("transaction_id"));
            String content = "transaction_id:".concat(transactionId);
            message.content = content;
            message.timestamp = command.timestamp;
            Message.insertMessage(getApplicationContext(), message);
            // The message is stored with the transaction reference first; only afterwards is
            // content replaced by the fixed text shown in the notification.
            content = getString(R.string.gcm_msg_noti_postpurchase);
            showNotification(2,
                    Message.getDisplayTitle(getApplicationContext(), message), content);
        }
        else if(command.type.equalsIgnoreCase("promotion_ad"))
        {
            if(argMap == null)
                return;
            int promotionId;
            promotionId = (int)(double)(Double)argMap.get("promotionad_id");
            // The promotion text is fetched asynchronously; the notification, if any, is posted by
            // NotificationMsgCallback once the lookup returns.
            AppLogic.getInstance().getNotificationMsg(promotionId, new NotificationMsgCallback(this));
        }
        else if(command.type.equalsIgnoreCase("request_ipclass"))
        {
            sendIpClass();
        }
        else if(command.type.equalsIgnoreCase("adbanner_update"))
        {
            // no action for banner updates
        }
        else if(command.type.equalsIgnoreCase("plan_expiration_alert"))
        {
            if(argMap == null)
                return;
            Message message  = new Message();
            message.type = 9;
            // command_args carries transaction_id and hour_left
            String transactionId = String.valueOf(argMap.get("transaction_id"));
            String hourLeft = String.valueOf(argMap.get("hour_left"));
            String content = "";
            // With an empty transaction_id no lookup is done, so no content is set on the message
            // and the notification text stays empty.
            if(!transactionId.isEmpty())
            {
                // The transaction id leads to the purchased plan through SelectedPlan, and the
                // plan to its display name; hourLeft appears in the text only when that name
                // exists.
                SelectedPlan selectedPlan = SelectedPlan.findByTxId(getApplicationContext(), transactionId);
                if(selectedPlan != null)
                {
                    Plan plan = Plan.loadByPlanId(getApplicationContext(), selectedPlan.planId);
                    if(plan != null && plan.planName != null && plan.planName.length() > 0)
                    {
                        content = String.format(getString(R.string.gcm_msg_planexpirationalert), plan.planName, hourLeft);
                        message.content = content;
                    }
                    else
                    {
                        content = getString(R.string.gcm_msg_planexpirationalert_noname);
                        message.content = "transaction_id:".concat(transactionId);
                    }
                }
                else
                {
                    content = getString(R.string.gcm_msg_planexpirationalert_noname);
                    message.content = "transaction_id:".concat(transactionId);
                }
            }

            message.timestamp = command.timestamp;
            Message.insertMessage(getApplicationContext(), message);
            showNotification(9,
                    Message.getDisplayTitle(getApplicationContext(), message), content);
        }
    }

    /**
     * Only a token that differs from the stored push key is saved and, for a logged-in user,
     * uploaded; an unchanged token does nothing.
     */
    @Override
    public void onNewToken(String token)
    {
        new StringBuilder("FCM onNewToken: ").append(token);

        // a sanity check, and check if it differs from the current.
        // if differs, notify server
        String gcmToken = token;
        new StringBuilder("FCM sendRegistrationToServer token:").append(gcmToken);
        if (gcmToken != null && gcmToken.length() > 0)
        {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            com.privatro.dmsdk.user.UserEditor userBuilder = new com.privatro.dmsdk.user.UserEditor();

            new StringBuilder("FCM sendRegistrationToServer userBuilder.getPushNotificationKey():")
                    .append(userBuilder.getPushNotificationKey());
            if (!userBuilder.getPushNotificationKey().equals(gcmToken))
            {
                // save the token update to the pref
                userBuilder.setPushNotificationKey(gcmToken);
                // Because the key is saved before uploading, a later call with the same token
                // skips the upload; sentTokenToServer is what records whether the server has it.
                userBuilder.save();

                if (AuthController.getInstance().isLoggedIn())
                {
                    // A nonzero immediate return clears the flag right away; on zero,
                    // TokenRegistrationCallback sets it when the result arrives.
                    int ret = AppLogic.getInstance().updatePushToken(new TokenRegistrationCallback(this, sharedPreferences));
                    if (ret != 0)
                        sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
                }
            }
        }
    }

    /**
     * For a logged-in user, sends the serving network codes and the SIM codes to
     * SessionManager.getIpClass, with the reply going to IpClassRequestCallback. Any exception,
     * such as a SIM operator string shorter than three characters, is caught and the request is
     * skipped.
     */
    private void sendIpClass()
    {
        if (AuthController.getInstance().isLoggedIn()) {
            try {
                String mcc, mnc, simMCC, simMNC;

                TelephonyManager manager = (TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                mcc = NetworkUtil.getNetworkMcc(getApplicationContext());
                mnc = NetworkUtil.getNetworkName(getApplicationContext());
                simMCC = String.valueOf(AuthController.getInstance().getProfileData().mcc);
                simMNC = String.valueOf(AuthController.getInstance().getProfileData().mnc);

                // Network Operator
                if ((simMCC.isEmpty() || simMCC == null)) {
                    simMCC = manager.getSimOperator().substring(0, 3);
                    simMNC = manager.getSimOperator().substring(3);
                }

                // Get ip class
                if (simMCC != null && !simMCC.isEmpty()) {
                    android.support.design.IpClassQuery ipClassParam = new android.support.design.IpClassQuery(simMCC, simMNC, mcc, mnc);
                    SessionManager.getInstance().getIpClass(ipClassParam, new IpClassRequestCallback(this));
                }
            } catch (Exception e) {
                new StringBuilder("GetIPClass Exception ").append(e);
            }
        }
    }

    /**
     * Posts a high-importance notification that opens MainActivity with the pushtype extra. Every
     * call uses the same channel id and notification id 1, so each new alert replaces the one
     * still shown.
     */
    final void showNotification(int type, String title, String message)
    {
        Intent intent = new Intent(this, MainActivity.class); // MainActivity.class
        // FLAG_ACTIVITY_CLEAR_TOP brings a running MainActivity to the front and closes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pushtype", type);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so tapping the shown notification delivers the latest pushtype.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = "CTM Notification";
        String channelDescription = title;
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Channels exist only from Android O; creating a channel whose id already exists only
        // updates its name and description, so the latest alert's title and message become the
        // channel's name and description.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            NotificationChannel androidChannel = new NotificationChannel(channelId,
                    channelDescription, NotificationManager.IMPORTANCE_HIGH);
            // Sets whether notifications posted to this channel should display notification lights
            androidChannel.enableLights(true);
            // Sets whether notification posted to this channel should vibrate.
            androidChannel.enableVibration(true);
            // Sets the notification light color for notifications posted to this channel
            androidChannel.setLightColor(Color.RED);
            channelDescription = message;
            androidChannel.setDescription(channelDescription);

            notificationManager.createNotificationChannel(androidChannel);
        }

        // The channel id is ignored below Android O, where the sound set on this builder applies
        // instead of the channel settings.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle((CharSequence) title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setChannelId(channelId)
                .setContentIntent(pendingIntent);

        int cancelID = 1;
        notificationManager.notify(cancelID, notificationBuilder.build());
    }
}
