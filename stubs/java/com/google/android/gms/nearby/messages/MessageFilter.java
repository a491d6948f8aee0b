/* Stand-in for Nearby's MessageFilter: the namespaced types that a subscription receives. */
package com.google.android.gms.nearby.messages;

import java.util.HashSet;
import java.util.Set;

public class MessageFilter {
    private final Set<String> namespacedTypes;

    private MessageFilter(Set<String> namespacedTypes) {
        this.namespacedTypes = namespacedTypes;
    }

    boolean matches(Message message) {
        return namespacedTypes.contains(message.getNamespace() + "/" + message.getType());
    }

    public static final class Builder {
        private final Set<String> namespacedTypes = new HashSet<String>();

        public Builder includeNamespacedType(String namespace, String type) {
            namespacedTypes.add(namespace + "/" + type);
            return this;
        }

        public MessageFilter build() {
            return new MessageFilter(new HashSet<String>(namespacedTypes));
        }
    }
}
