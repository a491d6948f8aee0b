/*
 * Follows one barcode across camera frames. Each update adds the graphic to the overlay, redraws
 * it and passes the barcode to the callback. A missed frame or the end of tracking takes the
 * graphic off the overlay.
 */
package edu.umich.mprint.app;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import edu.umich.mprint.app.ui.camera.GraphicOverlay;

class BarcodeTracker extends Tracker<Barcode> {
    private GraphicOverlay overlay;
    private BarcodeGraphic graphic;
    private BarcodeCallback callback;

    BarcodeTracker(GraphicOverlay overlay, BarcodeGraphic graphic, BarcodeCallback callback) {
        this.overlay = overlay;
        this.graphic = graphic;
        this.callback = callback;
    }

    @Override
    public void onDone() {
        overlay.remove(graphic);
    }

    @Override
    public void onNewItem(int index, Barcode barcode) {
        graphic.setItemIndex(index);
    }

    @Override
    public void onMissing(Detector.Detections<Barcode> detections) {
        overlay.remove(graphic);
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detections, Barcode barcode) {
        // This runs on every update, so add is called again for a graphic that may already be on
        // the overlay.
        overlay.add(graphic);
        graphic.setBarcode(barcode);
        callback.deliver(barcode);
    }
}
