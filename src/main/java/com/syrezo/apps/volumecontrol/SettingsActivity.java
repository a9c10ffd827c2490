package com.syrezo.apps.volumecontrol;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {

    void setupListeners() {

        CheckBox cbkNotification = findViewById(R.id.cbk_notification);
        CheckBox cbkVibrate = findViewById(R.id.cbk_vibrate);
        RadioGroup radioGroup = findViewById(R.id.radio);
        RadioButton light = findViewById(R.id.rb_light);
        RadioButton dark = findViewById(R.id.rb_dark);

        if (PreferenceHelper.getThemeMode(this)==1) {

            radioGroup.check(R.id.rb_dark);
            cbkNotification.setTextColor(getResources().getColor(R.color.colorWhite));
            cbkVibrate.setTextColor(getResources().getColor(R.color.colorWhite));
            light.setTextColor(getResources().getColor(R.color.colorWhite));
            dark.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {

            radioGroup.check(R.id.rb_light);
            dark.setTextColor(getResources().getColor(R.color.colorBlack));
            light.setTextColor(getResources().getColor(R.color.colorBlack));
            cbkNotification.setTextColor(getResources().getColor(R.color.colorBlack));
            cbkVibrate.setTextColor(getResources().getColor(R.color.colorBlack));
        }

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {

            if (checkedId == R.id.rb_light) {

                PreferenceHelper.setThemeMode(this, 0);
            } else if (checkedId == R.id.rb_dark) {

                PreferenceHelper.setThemeMode(this, 1);
            }

            Toast.makeText(this, "Selected theme will take effect after app restart", Toast.LENGTH_LONG).show();
        });

        cbkVibrate.setChecked(PreferenceHelper.isVibrateEnabled(this));
        cbkNotification.setChecked(PreferenceHelper.isNotificationEnabled(this));

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {

            if (buttonView == cbkNotification) {

                PreferenceHelper.setNotificationEnabled(this, cbkNotification.isChecked());

                if (cbkNotification.isChecked()) {

                    VolumeNotifications.showVolumeNotification(this);
                } else {

                    VolumeNotifications.cancelNotification(this);
                }

            } else if (buttonView == cbkVibrate) {

                PreferenceHelper.setVibrateEnabled(this, cbkVibrate.isChecked());
            }

            Toast.makeText(this, "Setting Saved", Toast.LENGTH_SHORT).show();
        };

        cbkNotification.setOnCheckedChangeListener(onCheckedChangeListener);
        cbkVibrate.setOnCheckedChangeListener(onCheckedChangeListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(PreferenceHelper.getThemeMode(this)==1? R.style.AppThemeDark: R.style.AppTheme);
        setContentView(R.layout.activity_settings);

        setTitle("Settings");

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
