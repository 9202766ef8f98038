/*
 * Wraps a flow of nullable media lists as a flow of non-null lists: each collect subscribes
 * upstream through HotDataMediaMapperCollector, which drops nulls.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.poloniex.domain.model.MediaBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HotDataMediaMapper(private val upstream: Flow<List<MediaBean>?>) : Flow<List<MediaBean>> {

    override suspend fun collect(collector: FlowCollector<List<MediaBean>>) {
        upstream.collect(HotDataMediaMapperCollector(collector))
    }
}
