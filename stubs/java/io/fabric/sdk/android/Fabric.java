/* Stand-in for Fabric (the Fabric SDK is not served): starts the kits that the app hands it. */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.onStart(context);
        }
    }
}
