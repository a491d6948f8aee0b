/* Stand-in for Nearby's MessageListener. */
package com.google.android.gms.nearby.messages;

public abstract class MessageListener {
    public void onFound(Message message) { }

    public void onLost(Message message) { }
}
