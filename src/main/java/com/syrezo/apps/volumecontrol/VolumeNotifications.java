package com.syrezo.apps.volumecontrol;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.widget.RemoteViews;

class VolumeNotifications {

    static void cancelNotification(Context context) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {

            notificationManager.cancel(0);
        }
    }

    static void showVolumeNotification(Context context) {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        new RingerModeTask(audioManager, (mode) -> {

            RemoteViews views;

            if (mode==AudioManager.RINGER_MODE_VIBRATE) {

                views = new RemoteViews(context.getPackageName(), R.layout.notification_layout_vibrate);
            } else if (mode==AudioManager.RINGER_MODE_SILENT) {

                views = new RemoteViews(context.getPackageName(), R.layout.notification_layout_silent);

            } else {

                views = new RemoteViews(context.getPackageName(), R.layout.notification_layout_normal);
            }

            Intent intentOpenActivity = new Intent(context, MainActivity.class);
            PendingIntent pendingIntentOpenActivity = PendingIntent.getActivity(context, 0, intentOpenActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            Intent intentActionMusic = new Intent(context, MyReceiver.class).setAction("action_music");
            PendingIntent pendingIntentActionMusic = PendingIntent.getBroadcast(context, 0, intentActionMusic, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            Intent intentActionAlarm = new Intent(context, MyReceiver.class).setAction("action_alarm");
            PendingIntent pendingIntentActionAlarm = PendingIntent.getBroadcast(context, 0, intentActionAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            Intent intentActionNotification = new Intent(context, MyReceiver.class).setAction("action_notification");
            PendingIntent pendingIntentActionNotification = PendingIntent.getBroadcast(context, 0, intentActionNotification, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            Intent intentActionRing = new Intent(context, MyReceiver.class).setAction("action_ring");
            PendingIntent pendingIntentActionRing = PendingIntent.getBroadcast(context, 0, intentActionRing, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            Intent intentActionCall = new Intent(context, MyReceiver.class).setAction("action_call");
            PendingIntent pendingIntentActionCall = PendingIntent.getBroadcast(context, 0, intentActionCall, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            Intent intentActionChangeProfileNormal = new Intent(context, MyReceiver.class).setAction("action_change_profile_normal");
            PendingIntent pendingIntentActionChangeProfileNormal = PendingIntent.getBroadcast(context, 0, intentActionChangeProfileNormal, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            Intent intentActionChangeProfileVibrate = new Intent(context, MyReceiver.class).setAction("action_change_profile_vibrate");
            PendingIntent pendingIntentActionChangeProfileVibrate = PendingIntent.getBroadcast(context, 0, intentActionChangeProfileVibrate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            Intent intentActionChangeProfileSilent = new Intent(context, MyReceiver.class).setAction("action_change_profile_silent");
            PendingIntent pendingIntentActionChangeProfileSilent = PendingIntent.getBroadcast(context, 0, intentActionChangeProfileSilent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            views.setOnClickPendingIntent(R.id.btn_launcher, pendingIntentOpenActivity);
            views.setOnClickPendingIntent(R.id.btn_music, pendingIntentActionMusic);
            views.setOnClickPendingIntent(R.id.btn_alarm, pendingIntentActionAlarm);
            views.setOnClickPendingIntent(R.id.btn_notification, pendingIntentActionNotification);
            views.setOnClickPendingIntent(R.id.btn_ring, pendingIntentActionRing);
            views.setOnClickPendingIntent(R.id.btn_call, pendingIntentActionCall);
            views.setOnClickPendingIntent(R.id.btn_mode_ring, pendingIntentActionChangeProfileNormal);
            views.setOnClickPendingIntent(R.id.btn_mode_vibrate, pendingIntentActionChangeProfileVibrate);
            views.setOnClickPendingIntent(R.id.btn_mode_silent, pendingIntentActionChangeProfileSilent);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }

            Notification notification;

            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {

                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel("volume_control_channel", "volume control notification channel", importance);
                channel.setDescription("channel discription");
                channel.setImportance(NotificationManager.IMPORTANCE_LOW);
                // Register the channel with the system
                notificationManager.createNotificationChannel(channel);

                notification = new Notification.Builder(context, "volume_control_channel")
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText("click to adjust volume")
                        .setOngoing(true)
                        .setShowWhen(false)
                        .setOnlyAlertOnce(true)
                        .setCustomContentView(views)
                        .setCustomBigContentView(views)
                        .build();
            } else {

                notification = new Notification.Builder(context)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText("click to adjust volume")
                        .setOngoing(true)
                        .setShowWhen(false)
                        .setPriority(Notification.PRIORITY_LOW)
                        .setOnlyAlertOnce(true)
                        .setContent(views)
                        .build();

                notification.bigContentView = views;
            }

            notificationManager.notify(0, notification);

        }).execute();
    }
}
