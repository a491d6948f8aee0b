/*
 * Start screen that checks whether this device is already registered with the print service.
 * onCreate sets up Crashlytics reporting, builds deviceId from the "android_" prefix and the
 * secure Android ID, and loads the saved API key. Each onResume creates a fresh HttpRequestTask
 * and, when a network is up and the task is not already authenticated, posts an authenticate
 * request. The task answers through onResult: an unregistered device sees a help text and a
 * register button, while a registered one saves the workspace flag and opens JobReleaseWorkflow.
 */
package edu.umich.mprint.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FullscreenActivity extends AppCompatActivity implements ApiCallback {

    public String mprintApiKey;
    public SharedPreferences preferences;

    /**
     * Starts as the "android_" prefix; onCreate appends the secure Android ID once, giving the id
     * sent to the server and passed to the workflow.
     */
    public String deviceId = "android_";
    /**
     * Replaced on each onResume; onResult asks it for the registration state.
     */
    private HttpRequestTask authTask;

    /**
     * Checks that some activity can handle the view intent before starting it, because starting an
     * intent that nothing resolves throws ActivityNotFoundException. If none can, it logs an
     * analytics event and shows a toast instead.
     */
    void openInBrowser(String urlString) {
        Uri uriUrl = Uri.parse(urlString);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);

        PackageManager pm = getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(launchBrowser, PackageManager.MATCH_DEFAULT_ONLY);
        if (activities.size() > 0) {
            startActivity(launchBrowser);
        } else {
            Answers.getInstance().logCustom(new CustomEvent("UnexpectedEvent")
                .putCustomAttribute("Event location:", "FullscreenActivity.java:92")
                .putCustomAttribute("Event detail:", "No browser found that can handle implicit intent..."));

            Toast.makeText(this, "Failed to launch browser!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null NetworkInfo means there is no active network.
     */
    private Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Callback from authTask. An unregistered device gets the help text and a register button
     * whose listener receives this response. For a registered one, is_miworkspace is compared with
     * "1", the flag is saved, and the workflow is opened with the key, the device id and the flag.
     */
    @Override
    public void onResult(JSONObject result) {
        if (!authTask.isRegistered()) {
            TextView helpText = findViewById(R.id.help_text);
            helpText.setText(getString(R.string.register_help));
            helpText.setVisibility(View.VISIBLE);

            Button registerButton = findViewById(R.id.register);
            registerButton.setVisibility(View.VISIBLE);

            registerButton.setOnClickListener(new RegisterDeviceListener(this, result));

        } else {
            try {
                // A missing is_miworkspace key throws JSONException, which the catch below only
                // prints, so the user stays on this screen.
                boolean isMiWorkspace = result.getString("is_miworkspace").equals("1");
                preferences.edit().putBoolean("isMiWorkspace", isMiWorkspace).apply();
                Answers.getInstance().logCustom(new CustomEvent("Authentication")
                        .putCustomAttribute("success", 1)
                );

                final Intent intent = new Intent(this, JobReleaseWorkflow.class);
                intent.putExtra("mprintApiKey", mprintApiKey);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("isMiWorkspace", isMiWorkspace);

                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_fullscreen);

        deviceId += Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        preferences = getSharedPreferences(getString(R.string.preferences_file_name), MODE_PRIVATE);
        // An empty string when no key has been saved, as after logout.
        mprintApiKey = preferences.getString("mprintApiKey", "");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Call the async task to check authentication
        authTask = new HttpRequestTask(getString(R.string.api_url), this);
        // The task reports back to onResult through this field.
        authTask.callback = this;

        // Authentication is requested only when online and not already authenticated; the key sent
        // may be empty for a device that was never registered.
        if (isNetworkAvailable() && !authTask.isAuthenticated()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("method", "POST");
            params.put("pcut_action", "authenticate");
            params.put("deviceId", deviceId);
            params.put("api_key", mprintApiKey);

            authTask.execute(new HashMap[]{params});
        } else {
            // Being online but already authenticated falls through with no action; being offline
            // shows the no-connectivity toast.
            if (!isNetworkAvailable()) {
                String message = getString(R.string.no_connectivity);
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
