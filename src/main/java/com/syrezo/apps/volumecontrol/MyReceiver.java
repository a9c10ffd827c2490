package com.syrezo.apps.volumecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case "action_music":
                setStreamVolumeAsync(context, audioManager, AudioManager.STREAM_MUSIC);
                break;

            case "action_alarm":
                setStreamVolumeAsync(context, audioManager, AudioManager.STREAM_ALARM);
                break;

            case "action_notification":
                setStreamVolumeAsync(context, audioManager, AudioManager.STREAM_NOTIFICATION);
                break;

            case "action_ring":
                setStreamVolumeAsync(context, audioManager, AudioManager.STREAM_RING);
                break;

            case "action_call":
                setStreamVolumeAsync(context, audioManager, AudioManager.STREAM_VOICE_CALL);
                break;

            case "action_change_profile_normal":
                setRingerModeAsync(audioManager, context, AudioManager.RINGER_MODE_NORMAL);
                break;

            case "action_change_profile_vibrate":
                setRingerModeAsync(audioManager, context, AudioManager.RINGER_MODE_VIBRATE);
                break;

            case "action_change_profile_silent":
                setRingerModeAsync(audioManager, context, AudioManager.RINGER_MODE_SILENT);
                break;
        }
    }

    private void setRingerModeAsync(AudioManager audioManager, final Context context, final int ringerMode) {

        try {

            new SetRingerModeTask(audioManager, ringerMode, () -> VolumeNotifications.showVolumeNotification(context),
                    (exception) -> {

                        // check permission
                        if (exception instanceof SecurityException) {

                            showPermissionDialog(context);
                        } else {

                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Exception "+exception.getMessage(), Toast.LENGTH_SHORT).show());
                        }
                    }).execute();
        } catch (SecurityException se) {

            // security exception
            showPermissionDialog(context);
        }
        catch (Exception e) {

            Toast.makeText(context, "Exception", Toast.LENGTH_SHORT).show();
        }
    }

    private void setStreamVolumeAsync(final Context context, AudioManager audioManager, int type) {
        try {

            new SetStreamVolumeTask(audioManager, type, AudioManager.FLAG_SHOW_UI, null, (exception) -> {

                        // check permission
                        if (exception instanceof SecurityException) {

                            showPermissionDialog(context);
                        } else {

                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Exception "+exception.getMessage(), Toast.LENGTH_SHORT).show());
                        }
                    }).execute();

        } catch (SecurityException se) {

            // security exception
            showPermissionDialog(context);
        } catch (Exception e) {

            Toast.makeText(context, "Exception", Toast.LENGTH_SHORT).show();
        }
    }

    static void showPermissionDialog(Context context) {

        Intent intent = new Intent(context, ShowPermissionDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
