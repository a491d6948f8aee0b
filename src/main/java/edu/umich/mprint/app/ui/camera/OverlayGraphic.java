package edu.umich.mprint.app.ui.camera;

import android.graphics.Canvas;

/**
 * One shape drawn on a GraphicOverlay, placed in camera frame coordinates.
 */
public abstract class OverlayGraphic {
    private final GraphicOverlay overlay;

    public OverlayGraphic(GraphicOverlay overlay) {
        this.overlay = overlay;
    }

    public abstract void draw(Canvas canvas);

    /** Maps an x coordinate of the camera frame to the view, mirrored for the front camera. */
    public float translateX(float x) {
        float scaled = x * overlay.widthScaleFactor;
        return overlay.facing == CameraSource.CAMERA_FACING_FRONT ? overlay.getWidth() - scaled : scaled;
    }

    /** Maps a y coordinate of the camera frame to the view. */
    public float translateY(float y) {
        return y * overlay.heightScaleFactor;
    }

    public void postInvalidate() {
        overlay.postInvalidate();
    }
}
