/*
 * Stand-in for Nearby Messages (Play services are not served here). It matches subscriptions
 * against the messages that beacons announce: a run or a test plays the beacons through publish
 * and unpublish. A subscription lives while its client is connected, until it is unsubscribed,
 * or until its strategy's time to live runs out on the main looper (then onExpired).
 */
package com.google.android.gms.nearby.messages;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class Messages {
    private final List<Subscription> subscriptions = new ArrayList<Subscription>();
    private final List<Message> published = new ArrayList<Message>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PendingResult<Status> subscribe(GoogleApiClient client, MessageListener listener,
                                           SubscribeOptions options) {
        if (!client.isConnected()) {
            return result(NearbyMessagesStatusCodes.API_NOT_CONNECTED);
        }
        final Subscription subscription = new Subscription(client, listener, options);
        subscriptions.add(subscription);
        client.addDisconnectListener(subscription);
        handler.postDelayed(subscription.expiry, options.strategy.ttlSeconds * 1000L);
        for (Message message : new ArrayList<Message>(published)) {
            subscription.found(message);
        }
        return result(NearbyMessagesStatusCodes.SUCCESS);
    }

    public PendingResult<Status> unsubscribe(GoogleApiClient client, MessageListener listener) {
        for (Subscription subscription : new ArrayList<Subscription>(subscriptions)) {
            if (subscription.client == client && subscription.listener == listener) {
                subscription.run();
            }
        }
        return result(NearbyMessagesStatusCodes.SUCCESS);
    }

    /** The sending side: the message reaches every subscription whose filter includes it. */
    public PendingResult<Status> publish(GoogleApiClient client, final Message message) {
        if (!client.isConnected()) {
            return result(NearbyMessagesStatusCodes.API_NOT_CONNECTED);
        }
        published.add(message);
        client.addDisconnectListener(new Runnable() {
            @Override
            public void run() {
                unpublish(null, message);
            }
        });
        for (Subscription subscription : new ArrayList<Subscription>(subscriptions)) {
            subscription.found(message);
        }
        return result(NearbyMessagesStatusCodes.SUCCESS);
    }

    public PendingResult<Status> unpublish(GoogleApiClient client, Message message) {
        if (published.remove(message)) {
            for (Subscription subscription : new ArrayList<Subscription>(subscriptions)) {
                subscription.lost(message);
            }
        }
        return result(NearbyMessagesStatusCodes.SUCCESS);
    }

    private static PendingResult<Status> result(int statusCode) {
        return new PendingResult<Status>(new Status(statusCode));
    }

    /** One subscription; running it ends the subscription. */
    private final class Subscription implements Runnable {
        final GoogleApiClient client;
        final MessageListener listener;
        final SubscribeOptions options;
        final Runnable expiry = new Runnable() {
            @Override
            public void run() {
                Subscription.this.run();
                if (options.callback != null) {
                    options.callback.onExpired();
                }
            }
        };

        Subscription(GoogleApiClient client, MessageListener listener, SubscribeOptions options) {
            this.client = client;
            this.listener = listener;
            this.options = options;
        }

        void found(Message message) {
            if (options.filter.matches(message)) listener.onFound(message);
        }

        void lost(Message message) {
            if (options.filter.matches(message)) listener.onLost(message);
        }

        @Override
        public void run() {
            subscriptions.remove(this);
            handler.removeCallbacks(expiry);
        }
    }
}
