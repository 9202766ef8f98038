/*
 * Receives nullable beans from an upstream flow and passes only the non-null ones on to the
 * downstream collector, cast to its type.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.poloniex.domain.model.SocialMediaBean
import kotlinx.coroutines.flow.FlowCollector

class NonNullSocialMediaCollector<in T>(private val downstream: FlowCollector<T>) :
    FlowCollector<SocialMediaBean?> {
    override suspend fun emit(value: SocialMediaBean?) {
        value?.let { downstream.emit(it as T) }
    }
}
