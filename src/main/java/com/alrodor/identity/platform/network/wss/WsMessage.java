/*
 * Immutable outgoing message holding a payload, a random 32-hex-character id, its creation time
 * and a time-to-live in milliseconds; the one-argument constructor uses 10 seconds.
 */
package com.alrodor.identity.platform.network.wss;

import java.util.UUID;

public class WsMessage {
    public final String payload;
    public final String id;
    public final long createdAt;
    public final long ttl;

    public WsMessage(String payload, long ttl) {
        this.payload = payload;
        this.id = UUID.randomUUID().toString().replace("-", "");
        this.createdAt = System.currentTimeMillis();
        this.ttl = ttl;
    }

    public WsMessage(String payload) {
        this(payload, 10_000L);
    }

    public boolean isExpired() {
        // The comparison is strict, so a message exactly ttl milliseconds old still counts as
        // live.
        return (System.currentTimeMillis() - createdAt) > ttl;
    }
}
