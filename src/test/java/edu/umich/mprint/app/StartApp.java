/*
 * Launches the app's launcher activity under Robolectric against a local PrintReleaseServer and
 * waits for the start screen to answer. It then prints the screen's visible texts and the activity
 * it opens, and renders the screen to target/start-screen.png. start owns the server for the whole
 * run, answered decides when the wait ends, and printTexts walks the view tree.
 */
package edu.umich.mprint.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import printrelease.PrintReleaseServer;

/**
 * Starts the app the way Android does, under Robolectric (its host here), with the print-release
 * server stand-in: launches the manifest's launcher activity, prints the texts on its screen and
 * writes target/start-screen.png. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The server listens on the port of the app's api_url, so the app's requests reach it.
        int port = new URL(context.getString(R.string.api_url)).getPort();
        // start() returns the running server, and the finally block stops it even when a step
        // throws.
        PrintReleaseServer server = new PrintReleaseServer(port, Paths.get(PrintReleaseServer.DEFAULT_DATA)).start();
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher class comes from the package's launch intent, so this follows whatever
            // the manifest declares.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            View screen = activity.getWindow().getDecorView();
            // The authentication reply comes from a background thread: wait for it on the main looper.
            for (int i = 0; i < 200 && !answered(screen, activity); i++) {
                // Up to 200 rounds of 25 ms, about five seconds, each running what the main looper
                // has queued; past the limit the run goes on regardless.
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
            printTexts(screen);
            // peek leaves the intent queued, unlike getNextStartedActivity.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
                System.out.println("== and opens " + next.getComponent().getShortClassName());
            }
            // An exact 480 by 800 measure and layout fixes the view to the bitmap's size before
            // drawing.
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream fails if target
            // does not exist there.
            try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen written to target/start-screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * The screen has answered once the help text shows or another activity has been started.
     */
    private static boolean answered(View screen, Activity activity) {
        return screen.findViewById(R.id.help_text).getVisibility() == View.VISIBLE
                || shadowOf(activity).peekNextStartedActivity() != null;
    }

    /**
     * Depth-first walk: a hidden view is skipped along with all its children, and each non-empty
     * text is printed on its own indented line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
