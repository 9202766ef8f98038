/*
 * Catch handler for the withdrawal address flow; emits nothing, so an error simply ends
 * collection.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PoloResult<SecurityItems>>.handleSecurityError(e: Throwable) {
    // Errors are ignored.
}
