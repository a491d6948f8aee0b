package edu.umich.mprint.app;

import android.app.Activity;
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
        android.support.v4.b.a_2.a(activity, permissions, 2);
    }

}
