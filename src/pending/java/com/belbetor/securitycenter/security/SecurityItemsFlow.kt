/*
 * Exposes SecurityItems as a flow over a SecurityStateFilterFlow; each collection wraps the
 * downstream collector in a SecurityItemsCollector and collects the source with it.
 */
package com.belbetor.securitycenter.security

import com.velrivex.poloniex.domain.model.SecurityItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecurityItemsFlow(
    private val source: SecurityStateFilterFlow
) : Flow<SecurityItems> {
    override suspend fun collect(collector: FlowCollector<SecurityItems>) {
        source.collect(SecurityItemsCollector(collector))
    }
}
