/*
 * Converts each entry that passes the filter into a list of contract quotes through toQuotes,
 * feeding the merge step.
 */
package com.cylabex.kumex.data

import com.cylabex.kumex.entity.ContractQuotes
import com.cylabex.network.websocket.core.LogEntry
import io.reactivex.functions.Function

object SnapshotMapper : Function<LogEntry, List<ContractQuotes>> {
    override fun apply(t: LogEntry): List<ContractQuotes> {
        return t.toQuotes()
    }
}
