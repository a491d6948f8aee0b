/*
 * Snackbar action that repeats the camera permission request with code 2, the code
 * BarcodeCaptureActivity's result handler accepts, so the answer reaches the same grant-or-close
 * logic.
 */
package edu.umich.mprint.app;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class PermissionRetryListener implements View.OnClickListener {

    final BarcodeCaptureActivity captureActivity;

    final Activity activity;
    final String[] permissions;

    PermissionRetryListener(BarcodeCaptureActivity captureActivity, Activity activity, String[] permissions) {
        this.captureActivity = captureActivity;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, permissions, 2);
    }

}
