/*
 * Turns each incoming Firebase data message into a high-priority system notification that opens
 * MainActivity when tapped. onMessageReceived reads the title and text entries from the data map
 * and passes them to showNotification. showNotification builds the notification, registers the
 * channel on Android O and later, and posts it under one fixed id. onNewToken ignores token
 * refreshes.
 */
package com.cloud.lgts;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public final void showNotification(String title,String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_ONE_SHOT, the pending intent can fire once, and every
        // notification reuses the same request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT );
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = "Notification";
        // Sound and priority set here take effect only before Android O; from O on, the channel
        // created below controls them. setAutoCancel(false) keeps the notification after it is
        // tapped.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.nicon)
                        .setColor(getResources().getColor(R.color.colorLightPink))
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(false)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setStyle(new NotificationCompat.BigTextStyle())
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // The channel id and visible name are both Notification. Re-creating an existing
            // channel does not change its importance or sound, so edits to these settings apply
            // only when the channel is created for the first time.
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(defaultSoundUri,audioAttributes);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);

        }
        // The fixed id 999 makes each new message replace the notification already shown instead
        // of adding another.
        notificationManager.notify(999 /* ID of notification */, notificationBuilder.build());
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // An exception while reading the payload or posting drops the message; it is logged.
        try {
            // A missing title or text key yields null, which is passed on unchanged.
            String messageTitle= remoteMessage.getData().get("title");
            String messageBody= remoteMessage.getData().get("text");
            showNotification(messageTitle,messageBody);
        }catch (Exception ex){
            Log.e("MyFirebaseMsgService", "Notification not shown", ex);
        }
    }

    @Override
    public void onNewToken(String token) {
    }
}
