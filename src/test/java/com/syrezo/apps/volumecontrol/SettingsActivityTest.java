package com.syrezo.apps.volumecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void choicesAreSavedAndReadBackOnNextStart() {
        SettingsActivity activity = start();
        ((RadioButton) activity.findViewById(R.id.rb_dark)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.cbk_vibrate)).setChecked(true);

        assertEquals(1, PreferenceHelper.getThemeMode(app));
        assertTrue(PreferenceHelper.isVibrateEnabled(app));

        SettingsActivity next = start();
        assertTrue(((RadioButton) next.findViewById(R.id.rb_dark)).isChecked());
        assertTrue(((CheckBox) next.findViewById(R.id.cbk_vibrate)).isChecked());
        assertEquals(R.style.AppThemeDark, Robolectric.buildActivity(MainActivity.class).setup().get().getThemeResId());
    }

    @Test
    public void notificationCheckboxShowsAndCancelsPanelAtOnce() {
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        CheckBox notification = start().findViewById(R.id.cbk_notification);
        assertTrue(notification.isChecked());

        notification.setChecked(false);
        assertFalse(PreferenceHelper.isNotificationEnabled(app));
        assertNull(shadowOf(notificationManager).getNotification(0));

        notification.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceHelper.isNotificationEnabled(app));
        assertNotNull(shadowOf(notificationManager).getNotification(0));
    }

    @Test
    public void upArrowGoesBack() {
        SettingsActivity activity = start();
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
