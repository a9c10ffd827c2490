package com.syrezo.apps.volumecontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VolumePanelTest.RecordingAudioManager.class)
public class VolumePanelTest {

    /** Robolectric's AudioManager that also keeps the flags of the last setStreamVolume, and can fail both setters. */
    @Implements(AudioManager.class)
    public static class RecordingAudioManager extends ShadowAudioManager {
        int lastStream = -1;
        int lastFlags = -1;
        RuntimeException failure;

        @Implementation
        @Override
        protected void setStreamVolume(int streamType, int index, int flags) {
            if (failure != null) {
                throw failure;
            }
            lastStream = streamType;
            lastFlags = flags;
            super.setStreamVolume(streamType, index, flags);
        }

        @Implementation
        @Override
        protected void setRingerMode(int ringerMode) {
            if (failure != null) {
                throw failure;
            }
            super.setRingerMode(ringerMode);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private final RecordingAudioManager recorder = Shadow.extract(audioManager);

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private Notification panel() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(app, MyReceiver.class).setAction(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void panelFollowsRingerModeAndItsButtonsReachReceiverAndApp() {
        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        VolumeNotifications.showVolumeNotification(app);
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = panel();
        assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags & Notification.FLAG_ONGOING_EVENT);
        assertEquals(R.layout.notification_layout_vibrate, notification.contentView.getLayoutId());

        View views = notification.contentView.apply(app, new FrameLayout(app));
        int[] buttons = {R.id.btn_music, R.id.btn_alarm, R.id.btn_notification, R.id.btn_ring, R.id.btn_call,
                R.id.btn_mode_ring, R.id.btn_mode_vibrate, R.id.btn_mode_silent};
        String[] actions = {"action_music", "action_alarm", "action_notification", "action_ring", "action_call",
                "action_change_profile_normal", "action_change_profile_vibrate", "action_change_profile_silent"};
        for (int i = 0; i < buttons.length; i++) {
            views.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(app).getBroadcastIntents().get(i);
            assertEquals(actions[i], sent.getAction());
            assertEquals(MyReceiver.class.getName(), sent.getComponent().getClassName());
        }
        views.findViewById(R.id.btn_launcher).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void streamButtonsShowSystemVolumeUiAtCurrentLevel() {
        String[] actions = {"action_music", "action_alarm", "action_notification", "action_ring", "action_call"};
        int[] streams = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION,
                AudioManager.STREAM_RING, AudioManager.STREAM_VOICE_CALL};
        for (int i = 0; i < actions.length; i++) {
            audioManager.setStreamVolume(streams[i], 3, 0);
            send(actions[i]);
            assertEquals(streams[i], recorder.lastStream);
            assertEquals(AudioManager.FLAG_SHOW_UI, recorder.lastFlags);
            assertEquals(3, audioManager.getStreamVolume(streams[i]));
        }
    }

    @Test
    public void ringerModeButtonsSetModeAndRefreshPanel() {
        String[] actions = {"action_change_profile_silent", "action_change_profile_vibrate", "action_change_profile_normal"};
        int[] modes = {AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_NORMAL};
        int[] layouts = {R.layout.notification_layout_silent, R.layout.notification_layout_vibrate, R.layout.notification_layout_normal};
        for (int i = 0; i < actions.length; i++) {
            send(actions[i]);
            assertEquals(modes[i], audioManager.getRingerMode());
            assertEquals(layouts[i], panel().contentView.getLayoutId());
        }
    }

    @Test
    public void refusedRingerModeOpensPermissionDialog() {
        recorder.failure = new SecurityException("Not allowed to change Do Not Disturb state");
        send("action_change_profile_silent");
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
        assertEquals(ShowPermissionDialogActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherFailuresOnTheWorkerThreadAreToasted() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        recorder.failure = new IllegalStateException("audio service died");
        String[] actions = {"action_change_profile_silent", "action_music"};
        for (int i = 0; i < actions.length; i++) {
            send(actions[i]);
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Exception audio service died", ShadowToast.getTextOfLatestToast());
        }
    }
}
