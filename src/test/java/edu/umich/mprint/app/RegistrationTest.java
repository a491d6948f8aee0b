/*
 * Checks the start screen's authentication and device registration against the local print-release
 * server. A device with a key goes straight to JobReleaseWorkflow with its key, device id and
 * MiWorkspace flag. A device without one gets the register button, which opens the registration
 * URL in a browser. openRegistrationPage plays the browser's part: it follows the server's 302 to
 * the app's deep link and starts PostRegisterActivity, whose saved key then authenticates a fresh
 * start.
 */
package edu.umich.mprint.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Start and authenticate, register the device. */
public class RegistrationTest extends AppTestBase {

    /**
     * The store the app writes its key and MiWorkspace flag to, read back here to check what was
     * saved.
     */
    private SharedPreferences preferences() {
        return context.getSharedPreferences(context.getString(R.string.preferences_file_name), Context.MODE_PRIVATE);
    }

    /**
     * Builds the launcher activity through its whole start-up, then idles before returning,
     * because callers check the screen and the next started activity right away.
     */
    private FullscreenActivity start() {
        FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        idle();
        return activity;
    }

    /** What the browser does with the registration page: follows its redirect to the app's deep link. */
    private PostRegisterActivity openRegistrationPage(String url) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 302 and its Location header, the app's deep link, can
        // be read by hand.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")));
        // Resolving through the package manager shows that the manifest routes this deep link to
        // PostRegisterActivity, as a browser's launch would.
        ResolveInfo target = context.getPackageManager().resolveActivity(deepLink, 0);
        assertEquals(PostRegisterActivity.class.getName(), target.activityInfo.name);
        // Built with the deep-link intent, so the activity handles the redirect's URI as it would
        // after a browser hand-off.
        return Robolectric.buildActivity(PostRegisterActivity.class, deepLink).setup().get();
    }

    @Test
    public void registeredDeviceOpensTheWorkflow() {
        registeredDevice(REGISTERED_ANDROID_ID, REGISTERED_KEY);
        FullscreenActivity activity = start();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobReleaseWorkflow.class.getName(), next.getComponent().getClassName());
        assertEquals(REGISTERED_KEY, next.getStringExtra("mprintApiKey"));
        // The device id passed on is the Android id with android_ in front.
        assertEquals("android_" + REGISTERED_ANDROID_ID, next.getStringExtra("deviceId"));
        assertFalse(next.getBooleanExtra("isMiWorkspace", true));
        assertFalse(preferences().getBoolean("isMiWorkspace", true));
    }

    @Test
    public void miWorkspaceDeviceIsStoredAndPassedOn() {
        // With this id and key the app treats the device as MiWorkspace: the flag is stored in
        // preferences and passed on as an extra.
        registeredDevice("miworkspace0001", "key-miworkspace-0001");
        FullscreenActivity activity = start();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isMiWorkspace", false));
        assertTrue(preferences().getBoolean("isMiWorkspace", false));
    }

    @Test
    public void registeringOpensTheSiteAndTheDeepLinkStartsTheWorkflow() throws Exception {
        // An empty key leaves the device unregistered, so the start screen shows the register help
        // and button instead of opening the workflow.
        registeredDevice("newphone42", "");
        FullscreenActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.help_text).getVisibility());
        assertEquals(context.getString(R.string.register_help),
                ((TextView) activity.findViewById(R.id.help_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.register).getVisibility());

        String url = "http://localhost:8765/register?deviceId=android_newphone42";
        // This gives the view intent a handler; without one the register click only toasts, as
        // registerWithoutBrowserToasts shows.
        installBrowser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        activity.findViewById(R.id.register).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(url, browse.getDataString());

        // By the time the activity is built, it has saved the new key from the deep link; the
        // start button then passes that key on.
        PostRegisterActivity registered = openRegistrationPage(url);
        String apiKey = preferences().getString("mprintApiKey", "");
        assertFalse(apiKey.isEmpty());
        assertFalse(preferences().getBoolean("isMiWorkspace", true));
        registered.findViewById(R.id.start_button).performClick();
        Intent workflow = shadowOf(registered).getNextStartedActivity();
        assertEquals(JobReleaseWorkflow.class.getName(), workflow.getComponent().getClassName());
        assertEquals(apiKey, workflow.getStringExtra("mprintApiKey"));
        assertEquals("android_newphone42", workflow.getStringExtra("deviceId"));

        // The new key now authenticates this phone.
        assertEquals(JobReleaseWorkflow.class.getName(),
                shadowOf(start()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRegistrationShowsTheReason() throws Exception {
        // Without a deviceId the server still redirects to the deep link, but the activity shows
        // the failure title and reason and stores no key.
        PostRegisterActivity activity = openRegistrationPage("http://localhost:8765/register");
        assertEquals("Device registration failed!", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertEquals("No device id was given.", ((TextView) activity.findViewById(R.id.help_text)).getText().toString());
        assertFalse(preferences().contains("mprintApiKey"));
    }

    @Test
    public void registerWithoutBrowserToasts() {
        // No browser is installed here, so the register link cannot be opened: the click toasts
        // and starts nothing.
        FullscreenActivity activity = start();
        activity.findViewById(R.id.register).performClick();
        assertEquals("Failed to launch browser!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
