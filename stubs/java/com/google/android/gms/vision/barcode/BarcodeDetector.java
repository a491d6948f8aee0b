/*
 * Stand-in for Google Play services' BarcodeDetector: decodes the QR codes in a frame's luminance
 * with ZXing. Each distinct value keeps one id while the detector lives.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class BarcodeDetector extends Detector<Barcode> {
    private final Map<String, Integer> ids = new HashMap<String, Integer>();

    private BarcodeDetector() {
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> barcodes = new SparseArray<Barcode>();
        ByteBuffer buffer = frame.getGrayscaleImageData();
        byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)));
        Result[] results;
        try {
            results = new QRCodeMultiReader().decodeMultiple(bitmap);
        } catch (ReaderException e) {
            return barcodes;
        }
        for (Result result : results) {
            String value = result.getText();
            if (!ids.containsKey(value)) {
                ids.put(value, ids.size());
            }
            ResultPoint[] points = result.getResultPoints();
            Point[] corners = new Point[points.length];
            for (int i = 0; i < points.length; i++) {
                corners[i] = new Point((int) points[i].getX(), (int) points[i].getY());
            }
            barcodes.put(ids.get(value), new Barcode(value, corners));
        }
        return barcodes;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
