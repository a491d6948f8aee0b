/*
 * Full-screen camera scanner that reads barcodes with the Play services vision detector and
 * returns a barcode whose display value yields a last segment as the activity result. onCreate
 * checks the camera permission and either builds the camera source at once or asks for the
 * permission. The permission answer either builds the camera or shows a dialog that closes the
 * activity. The built source lives in cameraSource, is started on the preview in onResume, stopped
 * in onPause and released in onDestroy. Touches feed a scale detector and a tap detector.
 */
package edu.umich.mprint.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import edu.umich.mprint.app.ui.camera.CameraSource;
import edu.umich.mprint.app.ui.camera.CameraSourceBuilder;
import edu.umich.mprint.app.ui.camera.CameraSourcePreview;
import edu.umich.mprint.app.ui.camera.GraphicOverlay;

import java.io.IOException;

public final class BarcodeCaptureActivity extends AppCompatActivity implements BarcodeCallback {

    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    /**
     * Built by startCamera and started by startPreview. It stays null until the camera permission
     * is granted, and it is set back to null if starting the preview fails, so later resumes skip
     * the start.
     */
    CameraSource cameraSource;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    // Permissions
    private int requestCode = 1001;

    /**
     * Builds the detection pipeline and the camera source but does not start them; onResume does
     * that through startPreview. Each barcode the detector tracks gets a tracker from
     * BarcodeTrackerFactory, which draws on graphicOverlay and calls back this activity.
     * autoFocusMode selects continuous-picture focus and flashMode the torch; a false flag passes
     * null for that setting.
     */
    @SuppressLint("InlinedApi")
    private void startCamera(boolean autoFocusMode, boolean flashMode) {
        // do Google Vision stuff
        Context context = getApplicationContext();
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();

        BarcodeTrackerFactory trackerFactory = new BarcodeTrackerFactory(graphicOverlay, this);
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(trackerFactory).build());

        // When the detector is not yet usable, a non-null return from registerReceiver with a null
        // receiver means the sticky storage-low broadcast is current, so the user is warned. The
        // camera is still built either way.
        if (!barcodeDetector.isOperational()) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            boolean hasLowStorage = registerReceiver(null, filter) != null;
            if (hasLowStorage) {
                Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
            }
        }

        // Rear camera with a requested 1600 by 1024 preview at 15 frames per second.
        CameraSourceBuilder cameraSourceBuilder = new CameraSourceBuilder(getApplicationContext(), barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f);

        // The focus mode is set only on API 14 and later; older devices keep the builder's
        // default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            cameraSourceBuilder = cameraSourceBuilder.setFocusMode(autoFocusMode ? android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null);
        }

        cameraSource = cameraSourceBuilder
                .setFlashMode(flashMode ? android.hardware.Camera.Parameters.FLASH_MODE_TORCH : null)
                .build();
    }

    private void requestCameraPermission() {
        final String[] permissions = new String[]{Manifest.permission.CAMERA};

        // Request code 2 is the one onRequestPermissionsResult handles. When the system says a
        // rationale is due, the request waits until the user presses OK on a snackbar that stays
        // until dismissed.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, 2);
        } else {
            View.OnClickListener listener = new PermissionRetryListener(this, this, permissions);

            Snackbar.make(graphicOverlay, R.string.permission_camera_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, listener)
                    .show();
        }
    }

    /**
     * Accepts a barcode only if it is non-null and BarcodeGraphic can extract a last segment from
     * its display value; any other barcode is ignored and scanning goes on. The caller gets result
     * code 0 with the Barcode under the "Barcode" extra.
     */
    @Override
    public void deliver(Barcode barcode) {
        if (barcode != null && BarcodeGraphic.extractLastSegment(barcode.displayValue) != null) {
            Intent data = new Intent();
            data.putExtra("Barcode", barcode);
            int statusCode = 0;
            setResult(statusCode, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.barcode_capture);

        preview = findViewById(R.id.preview);
        graphicOverlay = findViewById(R.id.graphicOverlay);

        // Both options come from the launching intent and default to false when absent.
        boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
        boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);

        int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (rc == PackageManager.PERMISSION_GRANTED) {
            startCamera(autoFocus, useFlash);
        } else {
            requestCameraPermission();
        }

        // Both detectors are created whichever permission path ran, so onTouchEvent has detectors
        // to feed.
        gestureDetector = new GestureDetector(this, new TapGestureListener(this));
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener(this));

        String message = "Point at QR Code to release";
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (preview != null) {
            preview.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (preview != null) {
            preview.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request made with code 2 is handled here; any other code goes to the
        // default handling.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result array means the request was interrupted, and it is treated like a
        // denial. On a grant the options are read again from the intent, so the camera is built as
        // onCreate would build it.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
            boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);
            startCamera(autoFocus, useFlash);
            return;
        }

        // On a denial, a dialog is shown whose OK button closes this activity.
        PermissionDeniedListener listener = new PermissionDeniedListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Multitracker sample")
                .setMessage(R.string.no_camera_permission)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors run before their results are combined, so the scale detector's answer
        // cannot short-circuit the tap detector. The event reaches the default handler only if
        // neither detector consumed it.
        boolean b = scaleGestureDetector.onTouchEvent(event);
        boolean c = gestureDetector.onTouchEvent(event);
        return b || c || super.onTouchEvent(event);
    }

    private void startPreview() {
        // When Play services are missing or out of date, an error dialog is shown with request
        // code 9001, but the preview is still attempted.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());

        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001);
            dlg.show();
        }

        // No camera source exists until permission has been granted. If starting fails with
        // IOException, the source is released and dropped so it is not reused.
        if (cameraSource != null) {
            try {
                preview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

}
