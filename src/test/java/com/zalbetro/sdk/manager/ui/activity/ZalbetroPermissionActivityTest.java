/*
 * Checks ZalbetroPermissionActivity's prompt. On start it shows a RequstPermissionDialog whose
 * button requests READ_PHONE_STATE, and the test feeds the result back by calling
 * onRequestPermissionsResult with the recorded request code. A grant finishes the activity. A
 * refusal keeps it open and shows a second dialog, whose settings button opens the app's details
 * settings and then finishes the activity.
 */
package com.zalbetro.sdk.manager.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.zalbetro.sdk.manager.ui.weight.RequstPermissionDialog;
import com.zalsarel.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZalbetroPermissionActivityTest {

    private ZalbetroPermissionActivity activity;
    private ShadowActivity.PermissionsRequest request;

    /** The prompt's dialog and its button, which asks for the phone state. */
    private void askForThePermission() {
        activity = Robolectric.buildActivity(ZalbetroPermissionActivity.class).setup().get();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof RequstPermissionDialog && tip.isShowing());
        tip.findViewById(R.id.sdk_tvbutton_to_open_jurisdiction).performClick();
        // Robolectric records the request rather than showing a system prompt, so the result has
        // to be delivered by hand.
        request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
    }

    @Test
    public void refusalOffersTheAppsSettings() {
        askForThePermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // After a refusal the activity waits on the failure dialog instead of finishing.
        assertFalse(activity.isFinishing());
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        failed.findViewById(R.id.sdk_tvbutton_open_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this package through a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantFinishes() {
        askForThePermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
    }
}
