/* Stand-in for Crashlytics Answers (analytics, not served): each logged event goes to the Android log. */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    public static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, event.toString());
    }

    public void logSignUp(SignUpEvent event) {
        Log.i(TAG, event.toString());
    }
}
