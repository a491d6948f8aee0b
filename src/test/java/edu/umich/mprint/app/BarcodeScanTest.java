/*
 * Drives the barcode scanner end to end: a back camera is registered with Robolectric's camera
 * shadow, the scanner activity is built with camera permission, its surface callback is fired by
 * hand so CameraSourcePreview starts the camera, and synthetic NV21 frames with a QR code drawn in
 * are pushed through the preview callback to the detector. The tests check that a code on the
 * queue host finishes the scanner and picks the queue in the workflow, that a code on another host
 * only leaves an overlay graphic, and how a denied or explained permission request behaves.
 */
package edu.umich.mprint.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.design.widget.TabLayout;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collection;

import edu.umich.mprint.app.ui.camera.CameraSource;
import edu.umich.mprint.app.ui.camera.CameraSourcePreview;
import edu.umich.mprint.app.ui.camera.GraphicOverlay;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** Pick a queue by scanning its QR code. */
public class BarcodeScanTest extends AppTestBase {

    @Before
    public void backCamera() {
        // Camera id 0 facing back is what CameraSource searches for by default.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** Opens the scanner from the workflow's QR tab; returns the workflow's request. */
    static ShadowActivity.IntentForResult scanFromQrTab(JobReleaseWorkflow workflow) {
        TabLayout tabs = workflow.findViewById(R.id.tabs);
        // Selecting the QR tab makes the workflow start the scanner for a result, which the test
        // reads back instead of launching.
        tabs.getTabAt(1).select();
        return shadowOf(workflow).getNextStartedActivityForResult();
    }

    /** The screen's surface appears, as the window system creates it. */
    static void surfaceCreated(BarcodeCaptureActivity scanner) {
        CameraSourcePreview preview = scanner.findViewById(R.id.preview);
        // Child 0 of the preview is its SurfaceView, and the shadow's holder keeps the callbacks
        // the preview registered.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract((SurfaceView) preview.getChildAt(0))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            // surfaceCreated sets surfaceAvailable, so the camera starts if start was already
            // requested.
            callback.surfaceCreated(holder);
        }
    }

    /** One NV21 preview frame of the camera that shows this text as a QR code (or nothing). */
    static void showToCamera(BarcodeCaptureActivity scanner, String text) throws Exception {
        CameraSource source = scanner.cameraSource;
        int width = source.getPreviewWidth();
        int height = source.getPreviewHeight();
        // NV21 holds a full-size luma plane followed by interleaved chroma at quarter resolution,
        // 1.5 bytes per pixel: 640x480 gives 307200 plus 153600 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        // Luma 0xff makes the picture white and chroma 128 is neutral, so it has no colour.
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        if (text != null) {
            // The code is a square half the frame height wide with its corner at a quarter of the
            // width and height: at 640x480 a 240x240 code starting at (160, 120), its dark modules
            // set to luma 0.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height / 2, height / 2);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) frame[(y + height / 4) * width + x + width / 4] = 0;
                }
            }
        }
        // The field is private, so it is read by reflection to reach the shadow that delivers the
        // frame to onPreviewFrame.
        Camera camera = ReflectionHelpers.getField(source, "camera");
        shadowOf(camera).invokePreviewCallback(frame);
    }

    static BarcodeCaptureActivity openScanner(Intent intent) {
        // Granting first lets the activity open the camera without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BarcodeCaptureActivity scanner = Robolectric.buildActivity(BarcodeCaptureActivity.class, intent).setup().get();
        surfaceCreated(scanner);
        return scanner;
    }

    @Test
    public void scanningAQueueCodePicksThatQueue() throws Exception {
        // The workflow is opened at its queue page so the scanner's result lands where a queue is
        // picked.
        JobReleaseWorkflow workflow = NearbyTest.openQueuePage(false);
        ShadowActivity.IntentForResult request = scanFromQrTab(workflow);
        assertEquals(BarcodeCaptureActivity.class.getName(), request.intent.getComponent().getClassName());

        BarcodeCaptureActivity scanner = openScanner(request.intent);
        showToCamera(scanner, "https://queues.campus.example/print1/lib-bw");
        assertTrue(scanner.isFinishing());
        assertEquals(0, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();

        // The result goes back to the workflow as if the scanner had closed; the code's last path
        // segment, lib-bw, becomes the site name and the pager moves to page 2.
        shadowOf(workflow).receiveResult(request.intent, shadowOf(scanner).getResultCode(), result);
        idle();
        assertEquals("lib-bw", workflow.getSiteName());
        assertEquals(2, PagingTest.pager(workflow).getCurrentItem());
    }

    static Intent scannerIntent() {
        // The intent carries AutoFocus on and UseFlash off.
        return new Intent(RuntimeEnvironment.getApplication(), BarcodeCaptureActivity.class)
                .putExtra("AutoFocus", true).putExtra("UseFlash", false);
    }

    static Collection<?> graphics(BarcodeCaptureActivity scanner) {
        // Reads GraphicOverlay's private graphics set, so its size is the number of graphics
        // drawn.
        return ReflectionHelpers.getField(scanner.findViewById(R.id.graphicOverlay), "graphics");
    }

    @Test
    public void aCodeOnAnotherHostIsIgnoredAndLosesItsGraphicWhenGone() throws Exception {
        BarcodeCaptureActivity scanner = openScanner(scannerIntent());
        // example.org is not the queue host, so the scanner stays open while still drawing one
        // graphic for the code.
        showToCamera(scanner, "https://example.org/print1/lib-bw");
        assertFalse(scanner.isFinishing());
        assertEquals(1, graphics(scanner).size());

        // A frame without the code leaves no graphic; after the code returns, more empty frames
        // than MultiProcessor.MAX_GAP_FRAMES must leave none either.
        showToCamera(scanner, null);
        assertEquals("missing", 0, graphics(scanner).size());
        showToCamera(scanner, "https://example.org/print1/lib-bw");
        assertEquals(1, graphics(scanner).size());
        for (int frame = 0; frame <= com.google.android.gms.vision.MultiProcessor.MAX_GAP_FRAMES; frame++) {
            showToCamera(scanner, null);
        }
        assertEquals("done", 0, graphics(scanner).size());

        // A queue-host code still finishes the scanner after the foreign codes.
        showToCamera(scanner, "https://queues.campus.example/print2/dorm-color");
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void deniedCameraPermissionClosesTheScanner() {
        // Without granted permission setup requests CAMERA, and the test answers request code 2
        // with a denial.
        BarcodeCaptureActivity scanner = Robolectric.buildActivity(BarcodeCaptureActivity.class, scannerIntent()).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        scanner.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Pressing the dialog's positive button finishes the scanner.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void rationaleOffersARetry() {
        // With a rationale to show, the activity posts a snackbar instead of requesting, so no
        // request is recorded until the snackbar's action is clicked.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        BarcodeCaptureActivity scanner = Robolectric.buildActivity(BarcodeCaptureActivity.class, scannerIntent()).setup().get();
        idle();
        assertEquals(null, shadowOf(scanner).getLastRequestedPermission());
        android.widget.TextView text = (android.widget.TextView) scanner.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(scanner.getString(R.string.permission_camera_rationale), text.getText().toString());
        scanner.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
    }
}
