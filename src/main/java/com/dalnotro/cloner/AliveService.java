/*
 * Keeps the app running as a foreground service. Binding to the service starts it again with a
 * boolean flag extra set. When the start handler sees that flag, it builds a notification channel
 * on Android 8.0 and later, plus a notification that opens the app's launch activity, and then
 * moves the service into the foreground. Every bind returns the same static binder. The service
 * asks to be restarted with its last intent, so the foreground setup runs again after the process
 * is killed.
 */
package com.dalnotro.cloner;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

public class AliveService extends Service {
    public static final String CHANNEL_ID = StringResolver.resolve("", "");
    public static final Binder binder = new Binder();

    @Override
    public final IBinder onBind(Intent intent) {
        Intent starter = new Intent(this, AliveService.class);
        starter.putExtra(StringResolver.resolve("", ""), true);
        starter.putExtra(StringResolver.resolve("", ""), 1 << 30);
        // The restart request is sent only on API 26 and later. On older versions, binding just
        // returns the binder and never reaches the foreground setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceStarter.start(this, starter);
        }
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Only intents carrying this flag as true get the notification and the foreground
        // promotion. Any other start just falls through to the return value.
        if (intent.getBooleanExtra(StringResolver.resolve("", ""), false)) {
            intent.getIntExtra(StringResolver.resolve("", ""), 1 << 30);
            NotificationHolder notificationHolder = new NotificationHolder(this);
            Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
            AudioAttributes attributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
            int sdk = Build.VERSION.SDK_INT;
            NotificationChannel channel = null;
            // Notification channels exist from Android 8.0 on
            if (sdk >= Build.VERSION_CODES.O) {
                channel = ChannelHelper.createNotificationChannel(CHANNEL_ID, CHANNEL_ID,
                        NotificationManager.IMPORTANCE_DEFAULT);
                ChannelHelper.setDescription(channel, null);
                ChannelHelper.setGroup(channel, null);
                ChannelHelper.setShowBadge(channel, true);
                ChannelHelper.setSound(channel, sound, attributes);
                ChannelHelper.enableLights(channel, false);
                ChannelHelper.setLightColor(channel, 0);
                ChannelHelper.setVibrationPattern(channel, null);
                ChannelHelper.enableVibration(channel, false);
            }
            // The channel is non-null only inside this same version check, so registration and
            // creation always happen together.
            if (sdk >= Build.VERSION_CODES.O) {
                NotificationManagerHelper.createNotificationChannel(notificationHolder.manager, channel);
            }
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // NEW_TASK is needed because the activity is launched from a service context, not from
            // an activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
            // UPDATE_CURRENT refreshes an existing matching PendingIntent instead of creating a
            // second one.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            String appLabel = String.valueOf(getApplicationInfo().loadLabel(getPackageManager()));
            NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
            builder.contentTitle = NotificationBuilder.limitLength(appLabel);
            builder.contentText = NotificationBuilder.limitLength(appLabel.concat(StringResolver.resolve("", "")));
            builder.contentIntent = contentIntent;
            builder.setAutoCancel(false);
            builder.notification.icon = R.mipmap.ic_launcher;
            Notification notification = builder.build();
            // This assignment replaces every flag the builder set, leaving only
            // FLAG_FOREGROUND_SERVICE.
            notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
            // startForeground can throw, for example when background start limits apply. The
            // exception is only printed, and the service keeps running without the foreground
            // notification.
            try {
                startForeground(1, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so the flag extra arrives again and the notification is rebuilt.
        return Service.START_REDELIVER_INTENT;
    }
}
