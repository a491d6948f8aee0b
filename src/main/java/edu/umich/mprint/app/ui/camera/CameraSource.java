/*
 * Opens the first camera whose facing matches the configured one, applies the closest supported
 * preview size and fps range plus any focus and flash mode the camera lists, and then streams each
 * NV21 preview frame into the detector. CameraSourceBuilder writes the package-private settings
 * before start, and openCamera reads them only when the camera opens. The preview width and height
 * are read back from the camera after configuration, so they are valid only after start, and
 * onPreviewFrame labels every frame with them. stop frees the camera so start can reopen it;
 * release also releases the detector.
 */
package edu.umich.mprint.app.ui.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Opens the camera with the builder's settings, shows its preview on a surface and hands every
 * preview frame (NV21) to the detector.
 */
public class CameraSource implements Camera.PreviewCallback {
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Detector<?> detector;
    int facing = CAMERA_FACING_BACK;
    int requestedWidth = 1024;
    int requestedHeight = 768;
    float requestedFps = 30.0f;
    String focusMode;
    String flashMode;

    private Camera camera;
    private int previewWidth;
    private int previewHeight;

    CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /**
     * While a camera is held this returns at once, so repeated calls keep the running preview; a
     * device with no camera of the wanted facing fails here with the IOException from openCamera.
     */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return this;
        }
        camera = openCamera();
        camera.setPreviewDisplay(holder);
        // Registers this object so every preview buffer reaches onPreviewFrame and from there the
        // detector.
        camera.setPreviewCallback(this);
        camera.startPreview();
        return this;
    }

    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            // The callback is cleared before release so no frame is delivered for a freed camera,
            // and nulling the field lets a later start open it again.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Stops the camera first, then releases the detector that received its frames.
     */
    public void release() {
        stop();
        detector.release();
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getCameraFacing() {
        return facing;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // ByteBuffer.wrap shares the callback's array, and the size comes from what openCamera
        // read back, so frames are described correctly only after start.
        detector.receiveFrame(new Frame.Builder()
                .setImageData(ByteBuffer.wrap(data), previewWidth, previewHeight, ImageFormat.NV21)
                .build());
    }

    private Camera openCamera() throws IOException {
        // Camera ids are scanned in order and the loop stops at the first match; -1 means none
        // matched, for example a phone with only a back camera asked for CAMERA_FACING_FRONT (1).
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras() && cameraId < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
            }
        }
        if (cameraId < 0) {
            throw new IOException("No camera faces " + facing);
        }
        Camera opened = Camera.open(cameraId);
        Camera.Parameters parameters = opened.getParameters();

        Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
        // A null result, which happens when the camera lists no sizes, leaves the camera's default
        // preview size.
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        int[] fpsRange = closestFpsRange(parameters.getSupportedPreviewFpsRange());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
        // NV21 is the format onPreviewFrame declares to the detector, so the two must agree.
        parameters.setPreviewFormat(ImageFormat.NV21);
        // A mode the camera does not list is skipped instead of being passed to setParameters; a
        // null mode keeps the camera's own.
        if (focusMode != null && supports(parameters.getSupportedFocusModes(), focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && supports(parameters.getSupportedFlashModes(), flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        opened.setParameters(parameters);

        // The size is read back from the camera rather than taken from the chosen entry, so the
        // stored width and height are what the camera applied.
        Camera.Size chosen = opened.getParameters().getPreviewSize();
        previewWidth = chosen.width;
        previewHeight = chosen.height;
        return opened;
    }

    /**
     * A null list, meaning the camera reports no modes of that kind, counts as unsupported.
     */
    private static boolean supports(List<String> modes, String mode) {
        return modes != null && modes.contains(mode);
    }

    /** The supported size whose width and height differ least from the requested ones. */
    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // With the default 1024x768, a 1280x720 size scores 256 + 48 = 304 and 800x600
                // scores 224 + 168 = 392, so 1280x720 wins; on a tie the earlier size stays
                // because only a strictly smaller score replaces it.
                int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    /** The supported range (in fps times 1000) closest to the requested fps. */
    private int[] closestFpsRange(List<int[]> ranges) {
        // Ranges are in thousandths of fps, so 30.0f becomes 30000; both ends are compared, so
        // [15000, 30000] scores 15000 and [30000, 30000] scores 0 and wins. A null list returns
        // null.
        int wanted = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges != null) {
            for (int[] range : ranges) {
                int diff = Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                        + Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
                if (diff < bestDiff) {
                    best = range;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }
}
