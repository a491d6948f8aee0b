/*
 * Stand-in for Google Play services' GoogleApiClient (Play services are not served here). An
 * auto-managed client connects when its activity starts and disconnects when it stops.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<ConnectionCallbacks> callbacks;
    private final List<Runnable> disconnectListeners = new ArrayList<Runnable>();
    private boolean connected;

    GoogleApiClient(List<ConnectionCallbacks> callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Calls each onConnected right here with a null hint, unlike Play services, which connects
     * asynchronously and reports back later.
     */
    public void connect() {
        if (!connected) {
            connected = true;
            for (ConnectionCallbacks callback : new ArrayList<ConnectionCallbacks>(callbacks)) {
                callback.onConnected(null);
            }
        }
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            for (Runnable listener : new ArrayList<Runnable>(disconnectListeners)) {
                listener.run();
            }
            disconnectListeners.clear();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /** For the stand-in's APIs: runs once when this client disconnects. */
    public void addDisconnectListener(Runnable listener) {
        disconnectListeners.add(listener);
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private FragmentActivity managingActivity;

        public Builder(Context context) {
        }

        /**
         * Ignored in this stub: no API is registered or checked.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * The failure listener is ignored here, and this stub never reports a failed connection.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            managingActivity = activity;
            return this;
        }

        public GoogleApiClient build() {
            final GoogleApiClient client = new GoogleApiClient(callbacks);
            if (managingActivity != null) {
                managingActivity.getApplication().registerActivityLifecycleCallbacks(
                        new AutoManager(managingActivity, client));
            }
            return client;
        }
    }

    /** Connects the client while its activity is started. */
    private static final class AutoManager implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final GoogleApiClient client;

        AutoManager(Activity activity, GoogleApiClient client) {
            this.activity = activity;
            this.client = client;
        }

        @Override
        public void onActivityStarted(Activity started) {
            if (started == activity) client.connect();
        }

        @Override
        public void onActivityStopped(Activity stopped) {
            if (stopped == activity) client.disconnect();
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity a, Bundle b) { }

        @Override
        public void onActivityResumed(Activity a) { }

        @Override
        public void onActivityPaused(Activity a) { }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    }
}
