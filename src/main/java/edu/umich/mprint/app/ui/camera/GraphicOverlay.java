package edu.umich.mprint.app.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A view over the camera preview that draws graphics placed in camera frame coordinates. Graphics
 * may be added and removed from the detector's thread.
 */
public class GraphicOverlay extends View {
    private final Set<OverlayGraphic> graphics = new LinkedHashSet<OverlayGraphic>();
    private int previewWidth;
    private int previewHeight;
    int facing = CameraSource.CAMERA_FACING_BACK;
    float widthScaleFactor = 1.0f;
    float heightScaleFactor = 1.0f;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(OverlayGraphic graphic) {
        synchronized (graphics) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(OverlayGraphic graphic) {
        synchronized (graphics) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /** The size of the camera frames and the camera's facing, for mapping frame coordinates. */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.facing = facing;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (previewWidth > 0 && previewHeight > 0) {
            widthScaleFactor = (float) getWidth() / previewWidth;
            heightScaleFactor = (float) getHeight() / previewHeight;
        }
        synchronized (graphics) {
            for (OverlayGraphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
