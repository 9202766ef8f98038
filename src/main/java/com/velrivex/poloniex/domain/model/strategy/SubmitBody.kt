/*
 * Holds one strategy submission's fields as an immutable value that is compared field by field.
 */
package com.velrivex.poloniex.domain.model.strategy

/**
 * Trigger, take-profit and stop-loss fields default to null and hideFlag to 2; copySource,
 * investAmount and minRunMargin are nullable but have no default, so callers must pass them.
 */
data class SubmitBody(
    val symbol: String,
    val copied: Int,
    val copyId: Long,
    val copySource: Int?,
    val minPrice: String,
    val maxPrice: String,
    val trendType: Int,
    val runType: Int,
    val gridNum: Int,
    val lever: Int,
    val investAmount: String?,
    val triggerPrice: String? = null,
    val triggerPriceType: Int? = null,
    val takeProfitPrice: String? = null,
    val takeProfitPriceType: Int? = null,
    val stopLossPrice: String? = null,
    val stopLossPriceType: Int? = null,
    val hideFlag: Int? = 2,
    val minRunMargin: String?
)
