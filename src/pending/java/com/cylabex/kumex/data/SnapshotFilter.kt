/*
 * Keeps heartbeat entries on any topic, and socket entries only when their topic is snapshot.24h,
 * because && binds tighter than ||.
 */
package com.cylabex.kumex.data

import com.cylabex.network.websocket.core.LogEntry
import io.reactivex.functions.Predicate

object SnapshotFilter : Predicate<LogEntry> {
    override fun test(t: LogEntry): Boolean {
        return "heartbeat" == t.type || "socket" == t.type && "snapshot.24h" == t.topic
    }
}
