/*
 * Singleton holding the marketing service and a public processor that passes MarketingAction items
 * to subscribers.
 */
package com.velrivex.poloniex.domain.marketing

import com.velrivex.poloniex.domain.marketing.datasource.MarketingService

import io.reactivex.processors.PublishProcessor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MarketingManager @Inject constructor(
    private val marketingService: MarketingService,
) {

    /**
     * This processor is not serialized, so onNext calls must come from one thread at a time.
     */
    val eventProcessor = PublishProcessor.create<MarketingAction>()

}
