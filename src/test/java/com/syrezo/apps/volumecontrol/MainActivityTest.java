package com.syrezo.apps.volumecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startFollowsSavedSettingsAndLeadsToSettings() {
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);

        MainActivity activity = start();
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        assertNotNull(shadowOf(notificationManager).getNotification(0));

        activity.findViewById(R.id.btn_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        notificationManager.cancelAll();
        PreferenceHelper.setThemeMode(app, 1);
        PreferenceHelper.setNotificationEnabled(app, false);
        assertEquals(R.style.AppThemeDark, start().getThemeResId());
        assertNull(shadowOf(notificationManager).getNotification(0));
    }

    @Test
    public void sliderSetsItsStreamAndShowsPercent() {
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        MainActivity activity = start();
        SeekBar seekBar = activity.findViewById(R.id.sb_alarm);
        TextView percent = activity.findViewById(R.id.tv_alarm);
        assertEquals(max, seekBar.getMax());
        assertEquals(2, seekBar.getProgress());
        assertEquals(2 * 100 / max + "%", percent.getText().toString());

        // a key press moves the slider as the user does
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(3 * 100 / max + "%", percent.getText().toString());
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        PreferenceHelper.setVibrateEnabled(app, true);
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }
}
