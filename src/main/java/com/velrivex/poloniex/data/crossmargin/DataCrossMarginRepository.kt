package com.velrivex.poloniex.data.crossmargin

import com.velrivex.poloniex.data.crossmargin.datasource.CrossMarginService
import com.velrivex.poloniex.domain.crossmargin.datasource.CrossMarginRepository
import com.velrivex.poloniex.domain.customer.CustomerManager

class DataCrossMarginRepository(
    private val crossMarginService: CrossMarginService,
    val customerManager: CustomerManager
) : CrossMarginRepository {
    /**
     * Turns the one-shot Single into a Flowable; onBackpressureLatest keeps only the newest item
     * when downstream lags.
     */
    override fun enableCrossMargin() = crossMarginService.enableCrossMargin()
        .map { result -> result }
        .toFlowable().onBackpressureLatest()
}
