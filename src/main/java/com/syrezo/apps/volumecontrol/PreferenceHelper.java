package com.syrezo.apps.volumecontrol;

import android.content.Context;
import android.content.SharedPreferences;

class PreferenceHelper {

    private static SharedPreferences getPreferences(Context context) {

        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    // 0 light, 1 dark
    static int getThemeMode(Context context) {

        return getPreferences(context).getInt("theme_mode", 0);
    }

    static void setThemeMode(Context context, int mode) {

        getPreferences(context).edit().putInt("theme_mode", mode).apply();
    }

    static boolean isVibrateEnabled(Context context) {

        return getPreferences(context).getBoolean("vibrate", false);
    }

    static void setVibrateEnabled(Context context, boolean enabled) {

        getPreferences(context).edit().putBoolean("vibrate", enabled).apply();
    }

    static boolean isNotificationEnabled(Context context) {

        return getPreferences(context).getBoolean("notification", true);
    }

    static void setNotificationEnabled(Context context, boolean enabled) {

        getPreferences(context).edit().putBoolean("notification", enabled).apply();
    }
}
