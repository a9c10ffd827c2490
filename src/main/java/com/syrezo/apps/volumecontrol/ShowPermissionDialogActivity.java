package com.syrezo.apps.volumecontrol;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ShowPermissionDialogActivity extends AppCompatActivity {

    private Dialog permissionDialog;

    private void checkPolicyAccess() {

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !nm.isNotificationPolicyAccessGranted()) {

            permissionDialog.show();

            Button btnLetsDoIt = permissionDialog.findViewById(R.id.btn_lets_do_it);

            btnLetsDoIt.setOnClickListener(view -> {

                Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivity(intent);
                permissionDialog.dismiss();
            });
        } else {

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.activity_show_dialog);

        permissionDialog= new Dialog(this);
        permissionDialog.setTitle("Permission Required");
        permissionDialog.setContentView(R.layout.dialog_permission_alert);

        permissionDialog.setOnDismissListener(dialogInterface -> finish());

        Toolbar toolbar = permissionDialog.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.close);

        toolbar.setOnMenuItemClickListener(item -> {

            permissionDialog.dismiss();
            return false;
        });

        checkPolicyAccess();
    }
}
