/*
 * Single-method callback that receives a scanned barcode from whichever caller invokes it.
 */
package edu.umich.mprint.app;

public interface BarcodeCallback {
    void deliver(com.google.android.gms.vision.barcode.Barcode barcode);
}
