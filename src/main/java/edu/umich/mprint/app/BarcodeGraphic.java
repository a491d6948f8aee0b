/*
 * Draws a stroked box over one detected barcode on the camera overlay, and turns a scanned URL
 * into a queue name. A tracker passes each detection to setBarcode, which stores it in a volatile
 * field and asks the overlay to redraw. draw then reads that field once and maps the box corners
 * from camera coordinates to view coordinates.
 */
package edu.umich.mprint.app;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

import edu.umich.mprint.app.ui.camera.GraphicOverlay;
import edu.umich.mprint.app.ui.camera.OverlayGraphic;

import java.net.URL;

public class BarcodeGraphic extends OverlayGraphic {
    // Returns the last path segment of a URL on the release host, or null otherwise.
    public static String extractLastSegment(String barcodeData) {
        String pathSegment = null;
        try {
            URL url = new URL(barcodeData);
            if (url.getHost().equals("queues.campus.example")) {
                // The raw string is split rather than the URL path, so a query or fragment stays
                // on the last segment. split drops trailing empty strings, so a trailing slash
                // yields the segment before it.
                String[] segments = barcodeData.split("/");
                pathSegment = segments[segments.length - 1];
            }
        } catch (Exception e) {
            // do nothing
        }

        return pathSegment;
    }

    private static final int[] COLORS = new int[] { Color.GREEN };

    private static int colorIndex = 0;

    private Paint boxPaint;
    private Paint textPaint;

    private volatile Barcode barcode;
    private int itemIndex;

    BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);

        // Every new graphic advances the shared static index, wrapping at the length of COLORS,
        // and uses that color for both the box and the text.
        colorIndex = (colorIndex + 1) % COLORS.length;
        final int selectedColor = COLORS[colorIndex];

        boxPaint = new Paint();
        boxPaint.setColor(selectedColor);
        boxPaint.setStyle(Style.STROKE);
        boxPaint.setStrokeWidth(12.0f);

        textPaint = new Paint();
        textPaint.setColor(selectedColor);
        textPaint.setTextSize(60.0f);
    }

    public void setItemIndex(int index) {
        itemIndex = index;
    }

    @Override
    public void draw(Canvas canvas) {
        // The volatile field is read once, so a setBarcode call from another thread cannot swap
        // the barcode partway through drawing.
        Barcode barcode = this.barcode;

        if (barcode == null) {
            return;
        }

        RectF rect = new RectF(barcode.getBoundingBox());

        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, boxPaint);
    }

    void setBarcode(Barcode barcode) {
        this.barcode = barcode;
        postInvalidate();
    }
}
