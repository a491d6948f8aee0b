/*
 * Dialog button handler that closes the barcode capture activity after the camera permission has
 * been refused.
 */
package edu.umich.mprint.app;

import android.content.DialogInterface;

class PermissionDeniedListener implements DialogInterface.OnClickListener {
    final BarcodeCaptureActivity activity;

    PermissionDeniedListener(BarcodeCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
