package com.syrezo.apps.volumecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowPermissionDialogActivityTest {

    private void setAccess(boolean granted) {
        NotificationManager notificationManager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(granted);
    }

    @Test
    public void withoutAccessDialogLeadsToPolicyAccessSettings() {
        setAccess(false);
        ShowPermissionDialogActivity activity = Robolectric.buildActivity(ShowPermissionDialogActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_lets_do_it).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolbarCloseFinishes() {
        setAccess(false);
        ShowPermissionDialogActivity activity = Robolectric.buildActivity(ShowPermissionDialogActivity.class).setup().get();
        Toolbar toolbar = ShadowDialog.getLatestDialog().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_close, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAccessFinishesAtOnce() {
        setAccess(true);
        assertTrue(Robolectric.buildActivity(ShowPermissionDialogActivity.class).setup().get().isFinishing());
    }
}
