package com.velrivex.poloniex.data.crossmargin

import app.consumers.MultiActionFunction
import com.velrivex.poloniex.data.crossmargin.datasource.CrossMarginService
import com.velrivex.poloniex.domain.crossmargin.datasource.CrossMarginRepository
import com.velrivex.poloniex.domain.customer.CustomerManager

class DataCrossMarginRepository(
    private val crossMarginService: CrossMarginService,
    val customerManager: CustomerManager
) : CrossMarginRepository {
    /**
     * Turns the one-shot Single into a Flowable of EnableCrossMarginResult, which its callers read;
     * onBackpressureLatest keeps only the newest item when downstream lags.
     */
    override fun enableCrossMargin() = crossMarginService.enableCrossMargin()
        .map { result -> MultiActionFunction(this, 0)(result) }
        .toFlowable().onBackpressureLatest()
}
