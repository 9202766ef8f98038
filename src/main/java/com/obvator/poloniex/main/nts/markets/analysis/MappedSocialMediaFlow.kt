/*
 * Each collect call starts a new upstream collection and wraps the downstream collector in
 * NonNullSocialMediaCollector, so only non-null beans reach it.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.poloniex.domain.model.SocialMediaBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters out null values coming from the source.
 */
class MappedSocialMediaFlow(private val upstream: Flow<SocialMediaBean?>) :
    Flow<SocialMediaBean> {
    override suspend fun collect(collector: FlowCollector<SocialMediaBean>) {
        upstream.collect(NonNullSocialMediaCollector(collector))
    }
}
