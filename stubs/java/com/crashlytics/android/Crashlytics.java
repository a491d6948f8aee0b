/* Stand-in for Crashlytics (not served): a Fabric kit that only notes that it started. */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    @Override
    protected void onStart(Context context) {
        Log.i("Crashlytics", "started for " + context.getPackageName());
    }
}
