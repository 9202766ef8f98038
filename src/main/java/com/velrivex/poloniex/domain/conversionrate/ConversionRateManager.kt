/*
 * Holds a conversion rate service and two processors that replay the latest list result and
 * single-rate result to new subscribers.
 */
package com.velrivex.poloniex.domain.conversionrate

import com.velrivex.poloniex.domain.conversionrate.datasource.ConversionRateService

import io.reactivex.processors.BehaviorProcessor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConversionRateManager @Inject constructor(
        private val conversionRateService: ConversionRateService
) {

    /**
     * A BehaviorProcessor starts empty and keeps only the most recently emitted value.
     */
    private val latestConversionRatesListResultProcessor =
        BehaviorProcessor.create<ConversionRateListResult>()

    private val latestConversionRateResultProcessor =
        BehaviorProcessor.create<ConversionRateResult>()
}
