package com.obvator.poloniex.model

import com.velrivex.poloniex.domain.model.Adjustment
import com.velrivex.poloniex.domain.model.Currency

/**
 * Pairs this adjustment with the given currency by passing both to AdjustmentPair.
 */
fun Adjustment.toAdjustmentPair(currency: Currency) = AdjustmentPair(this, currency)

/**
 * An adjustment with the currency it is in.
 */
data class AdjustmentPair(val adjustment: Adjustment, val currency: Currency)
