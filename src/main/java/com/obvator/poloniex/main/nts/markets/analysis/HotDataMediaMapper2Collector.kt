/*
 * Passes each non-null media list straight to the downstream collector and skips nulls, so
 * downstream only ever receives non-null lists.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.poloniex.domain.model.MediaBean
import kotlinx.coroutines.flow.FlowCollector

class HotDataMediaMapper2Collector(private val downstream: FlowCollector<List<MediaBean>>) : FlowCollector<List<MediaBean>?> {

    override suspend fun emit(value: List<MediaBean>?) {
        value?.also {
            downstream.emit(it)
        }
    }
}
