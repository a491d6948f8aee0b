/*
 * Builds one tracker for each newly detected barcode. Every tracker shares the overlay and the
 * callback given here.
 */
package edu.umich.mprint.app;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import edu.umich.mprint.app.ui.camera.GraphicOverlay;

class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    private GraphicOverlay overlay;
    BarcodeCallback handler;

    BarcodeTrackerFactory(GraphicOverlay overlay, BarcodeCallback handler) {
        this.overlay = overlay;
        this.handler = handler;
    }
    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // Each barcode gets a fresh graphic, so trackers never share drawing state.
        BarcodeGraphic graphic = new BarcodeGraphic(overlay);
        return new BarcodeTracker(overlay, graphic, handler);
    }
}
