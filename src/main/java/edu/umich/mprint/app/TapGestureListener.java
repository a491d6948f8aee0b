/*
 * Tap listener for the capture screen's gesture detector; confirmed single taps get the default
 * handling, which returns false, so they are not consumed.
 */
package edu.umich.mprint.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final BarcodeCaptureActivity activity;

    TapGestureListener(BarcodeCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return super.onSingleTapConfirmed(e);
    }

}
