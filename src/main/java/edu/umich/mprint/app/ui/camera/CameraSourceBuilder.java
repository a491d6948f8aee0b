/*
 * Configures one CameraSource by writing its package-private fields, each setter returning the
 * builder for chaining. build hands back that same instance, not a copy, and the settings take
 * effect only when start opens the camera.
 */
package edu.umich.mprint.app.ui.camera;

import android.content.Context;

import com.google.android.gms.vision.Detector;

/**
 * Builds a CameraSource for a detector. Facing is CameraSource.CAMERA_FACING_BACK (0) or
 * CAMERA_FACING_FRONT (1); a null focus or flash mode leaves the camera's own.
 */
public class CameraSourceBuilder {
    private final CameraSource cameraSource;

    public CameraSourceBuilder(Context context, Detector<?> detector) {
        cameraSource = new CameraSource(detector);
    }

    public CameraSourceBuilder setFacing(int facing) {
        cameraSource.facing = facing;
        return this;
    }

    /**
     * The size is a target: openCamera picks the supported size with the smallest summed width and
     * height difference.
     */
    public CameraSourceBuilder setRequestedPreviewSize(int width, int height) {
        cameraSource.requestedWidth = width;
        cameraSource.requestedHeight = height;
        return this;
    }

    public CameraSourceBuilder setRequestedFps(float fps) {
        cameraSource.requestedFps = fps;
        return this;
    }

    public CameraSourceBuilder setFocusMode(String mode) {
        cameraSource.focusMode = mode;
        return this;
    }

    public CameraSourceBuilder setFlashMode(String mode) {
        cameraSource.flashMode = mode;
        return this;
    }

    public CameraSource build() {
        return cameraSource;
    }
}
