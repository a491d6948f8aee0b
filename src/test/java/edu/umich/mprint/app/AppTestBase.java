/*
 * Base for Robolectric tests that run the app against a local print-release server on the port of
 * the app's api_url resource, loaded with its default data. Before each test it starts the server,
 * makes AsyncTask work run inline on the calling thread so requests finish inside the test's own
 * calls, and connects a second Nearby client that plays the beacons; after each test both are shut
 * down. Helpers publish beacon messages, drain the main looper, cut the network, count requests,
 * register a browser for an intent and make the phone look like a registered device.
 */
package edu.umich.mprint.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.Message;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import printrelease.PrintReleaseServer;

/** Starts the print-release server stand-in for each test; the app's requests run inline. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The registered device's id and key; openWorkflow in JobListTest prefixes the id with
     * android_ for its deviceId extra.
     */
    static final String REGISTERED_ANDROID_ID = "registered0001";
    static final String REGISTERED_KEY = "key-registered-0001";

    PrintReleaseServer server;
    Context context;
    /** The beacons near this phone: another device that announces queues over Nearby. */
    GoogleApiClient beacons;

    @Before
    public void startServer() throws IOException {
        context = RuntimeEnvironment.getApplication();
        int port = new URL(context.getString(R.string.api_url)).getPort();
        server = new PrintReleaseServer(port, Paths.get(PrintReleaseServer.DEFAULT_DATA)).start();
        // Runnable::run executes each task at once on the caller, so results are ready when the
        // call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        beacons = new GoogleApiClient.Builder(context).addApi(Nearby.MESSAGES_API).build();
        beacons.connect();
    }

    @After
    public void stopServer() {
        beacons.disconnect();
        server.stop();
    }

    Message announce(String content, String namespace, String type) {
        Message message = new Message(content.getBytes(StandardCharsets.UTF_8), namespace, type);
        Nearby.Messages.publish(beacons, message);
        // Drains the main looper so the subscribed workflow has handled the message before the
        // caller asserts.
        idle();
        return message;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void offline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the connectivity manager report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Counts the requests that the app sends from now on. */
    static AtomicInteger countRequests() {
        AtomicInteger requests = new AtomicInteger();
        // Replaces the inline executor installed in startServer; tasks still run inline, each one
        // counted first.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            requests.incrementAndGet();
            task.run();
        });
        return requests;
    }

    /** A browser on this phone that shows the page this intent opens. */
    void installBrowser(Intent intent) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, browser);
    }

    /** This phone as the data file's registered device, with its stored api key. */
    void registeredDevice(String androidId, String apiKey) {
        // Sets ANDROID_ID and stores the key under mprintApiKey in the app's preferences file.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        context.getSharedPreferences(context.getString(R.string.preferences_file_name), Context.MODE_PRIVATE)
                .edit().putString("mprintApiKey", apiKey).apply();
    }
}
