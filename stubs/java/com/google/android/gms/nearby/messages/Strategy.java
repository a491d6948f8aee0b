/* Stand-in for Nearby's Strategy: how long a subscription lives before it expires. */
package com.google.android.gms.nearby.messages;

public class Strategy {
    public static final int TTL_SECONDS_DEFAULT = 300;
    public static final Strategy BLE_ONLY = new Strategy(TTL_SECONDS_DEFAULT);

    final int ttlSeconds;

    private Strategy(int ttlSeconds) {
        this.ttlSeconds = ttlSeconds;
    }
}
