/*
 * Holds a registration reply. On each click it builds the reply's registrationUrl plus ?deviceId=
 * and the activity's current device id, then asks the activity to open the result.
 */
package edu.umich.mprint.app;

import android.view.View;

import org.json.JSONObject;

/* Opens the registration URL for this device when clicked */
class RegisterDeviceListener implements View.OnClickListener {
    final FullscreenActivity activity;
    final JSONObject registration;

    RegisterDeviceListener(FullscreenActivity activity, JSONObject registration) {
        this.activity = activity;
        this.registration = registration;
    }

    @Override
    public void onClick(View v) {
        try {
            // A missing registrationUrl key throws, and then nothing is opened.
            String registrationString = registration.getString("registrationUrl") +
                    "?deviceId=" + activity.deviceId;
            activity.openInBrowser(registrationString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
