/*
 * Shows a dialog about the permission request and asks for phone state when the view
 * sdk_tvbutton_to_open_jurisdiction is clicked. The activity finishes once every result is
 * granted. Otherwise it shows a failure dialog whose button opens this app's settings page and
 * then finishes.
 */
package com.zalbetro.sdk.manager.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.melnetix.util.ResourceUtils;
import com.zalbetro.sdk.manager.ui.weight.RequstPermissionDialog;

/**
 * Asks for the permissions the SDK needs; on a refusal it offers the app's settings page.
 */
public class ZalbetroPermissionActivity extends Activity implements View.OnClickListener {
    private static final int PERMISSION_REQUEST = 0x0EE1;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    private RequstPermissionDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionDialog = new RequstPermissionDialog(this);
        permissionDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by a resource id looked up by name on each click, so one listener can
        // serve views from both dialogs.
        if (v.getId() == ResourceUtils.getId(this, "sdk_tvbutton_to_open_jurisdiction")) {
            permissionDialog.dismiss();
            requestPermissions(PERMISSIONS, PERMISSION_REQUEST);
        } else if (v.getId() == ResourceUtils.getId(this, "sdk_tvbutton_open_setting")) {
            // The "package:" URI points the settings screen at this app. The activity finishes
            // right after, leaving the user in settings.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first refused permission shows the failure dialog and returns. An empty results
        // array skips the loop and finishes, the same as a full grant.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Dialog failDialog = new Dialog(this, ResourceUtils.getStyleId(this, "JFDialog.Common"));
                failDialog.setContentView(ResourceUtils.getLayoutId(this, "sdk_dialog_get_permission_faild"));
                // The dialog cannot be cancelled, so the back key does not close it and only its
                // settings button leads on.
                failDialog.setCancelable(false);
                failDialog.findViewById(ResourceUtils.getId(this, "sdk_tvbutton_open_setting")).setOnClickListener(this);
                failDialog.show();
                return;
            }
        }
        finish();
    }
}
