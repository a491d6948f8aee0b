/*
 * Handles the return from device registration, which arrives as a URI with a query string. It
 * splits the data string at "?" and "&", URL-decodes each key=value pair into a map, and then
 * either shows a failure title with status_message or saves api_key and the is_miworkspace flag to
 * shared preferences. On success it also logs a sign-up and wires the start button to launch the
 * workflow with the key, the device id and the flag.
 */
package edu.umich.mprint.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;


import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;

import java.net.URLDecoder;
import java.util.HashMap;

public class PostRegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_register);

        String uri = getIntent().getDataString();
        // A data string without "?" leaves a single element, and parts[1] below then throws.
        String[] parts = uri.split("\\?");

        // Get all query string parts
        parts = parts[1].split("\\&");

        // Parse all query string parameters
        HashMap<String, String> params = new HashMap<String, String>();
        for (String part: parts) {
            try {
                // A part without "=" throws on keyValPair[1] and is skipped by the catch. A value
                // containing "=" keeps only its first piece: "a=b=c" stores a → b.
                String[] keyValPair = part.split("=");
                params.put(URLDecoder.decode(keyValPair[0], "UTF-8"), URLDecoder.decode(keyValPair[1], "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The status key must be present; get returns null for a missing key, and equals on it
        // then throws.
        if (params.get("status").equals("failure")) {
            TextView titleText = findViewById(R.id.titleText);
            TextView msgText = findViewById(R.id.help_text);

            msgText.setText(params.get("status_message"));
            titleText.setText("Device registration failed!");
        } else {
            // Same "android_" plus Android ID format that FullscreenActivity builds.
            String deviceId = "android_" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            final String apiKey = params.get("api_key");
            final boolean isMiWorkspace = params.get("is_miworkspace").equals("1");
            SharedPreferences preferences = getSharedPreferences(getString(R.string.preferences_file_name), MODE_PRIVATE);
            // Two separate edits, each applied on its own.
            preferences.edit().putString("mprintApiKey", apiKey).apply();
            preferences.edit().putBoolean("isMiWorkspace", isMiWorkspace).apply();

            Answers.getInstance().logSignUp(new SignUpEvent().putSuccess(true)
                .putCustomAttribute("isMiWorkspace", isMiWorkspace ? "Yes" : "No")
            );

            final Button startButton = findViewById(R.id.start_button);
            startButton.setOnClickListener(new WorkflowLaunchListener(this, apiKey, deviceId, isMiWorkspace));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

}
