/* Stand-in for Nearby's SubscribeOptions. */
package com.google.android.gms.nearby.messages;

public final class SubscribeOptions {
    final Strategy strategy;
    final MessageFilter filter;
    final SubscribeCallback callback;

    private SubscribeOptions(Strategy strategy, MessageFilter filter, SubscribeCallback callback) {
        this.strategy = strategy;
        this.filter = filter;
        this.callback = callback;
    }

    public static final class Builder {
        private Strategy strategy = Strategy.BLE_ONLY;
        private MessageFilter filter;
        private SubscribeCallback callback;

        public Builder setStrategy(Strategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setFilter(MessageFilter filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCallback(SubscribeCallback callback) {
            this.callback = callback;
            return this;
        }

        public SubscribeOptions build() {
            return new SubscribeOptions(strategy, filter, callback);
        }
    }
}
