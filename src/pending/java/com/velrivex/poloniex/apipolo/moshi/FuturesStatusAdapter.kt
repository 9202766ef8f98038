/*
 * Moshi adapter converting numeric futures status codes 0 through 6 into Customer.FuturesStatus
 * and back. Decoding never throws: any other code is logged and becomes Unsupported, and encoding
 * Unsupported gives -1.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.Customer
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import logging.facade.core.Logger

class FuturesStatusAdapter {
    @FromJson
    fun fromJson(json: Int): Customer.FuturesStatus {
        // Both when blocks must keep the same code for each constant. For example, 4 decodes to
        // TierLimitation, and TierLimitation encodes to 4.
        return when(json) {
            0 -> Customer.FuturesStatus.Eligible
            1 -> Customer.FuturesStatus.AccountFrozen
            2 -> Customer.FuturesStatus.AccountLocked
            3 -> Customer.FuturesStatus.TradeFrozen
            4 -> Customer.FuturesStatus.TierLimitation
            5 -> Customer.FuturesStatus.CountryBlock
            6 -> Customer.FuturesStatus.Redirect
            else -> {
                Logger.e(IllegalArgumentException(), "Unknown status: $json")
                Customer.FuturesStatus.Unsupported
            }
        }
    }

    @ToJson
    fun toJson(status: Customer.FuturesStatus): Int {
        return when(status) {
            Customer.FuturesStatus.Eligible -> 0
            Customer.FuturesStatus.AccountFrozen -> 1
            Customer.FuturesStatus.AccountLocked -> 2
            Customer.FuturesStatus.TradeFrozen -> 3
            Customer.FuturesStatus.TierLimitation -> 4
            Customer.FuturesStatus.CountryBlock -> 5
            Customer.FuturesStatus.Redirect -> 6
            // -1 lies outside 0..6, so it decodes back to Unsupported.
            Customer.FuturesStatus.Unsupported -> -1
        }
    }
}
