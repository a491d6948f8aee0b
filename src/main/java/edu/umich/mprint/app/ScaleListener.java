/*
 * A scale gesture listener that only keeps the capture activity it was built for and overrides no
 * callbacks.
 */
package edu.umich.mprint.app;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final BarcodeCaptureActivity activity;

    ScaleListener(BarcodeCaptureActivity activity) {
        this.activity = activity;
    }

}
