/*
 * Moshi adapter translating feature type strings to Tier.Feature.Type and back. Two wire names
 * differ from their constant names, and any unlisted string becomes Unknown after an error is
 * logged.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.Tier
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import logging.facade.core.Logger

class TierFeatureTypeAdapter {
    @FromJson
    fun fromJson(json: String): Tier.Feature.Type {
        // Matching is exact and case-sensitive, so "Withdraw" or "enhancedAccountSecurity" fall to
        // Unknown, while "enhancedSecurity" and "increasedWithdrawLimit" map to differently named
        // constants.
        return when(json) {
            "withdraw" -> Tier.Feature.Type.Withdraw
            "deposit" -> Tier.Feature.Type.Deposit
            "margin" -> Tier.Feature.Type.Margin
            "futures" -> Tier.Feature.Type.Futures
            "cardPurchases" -> Tier.Feature.Type.CardPurchases
            "lending" -> Tier.Feature.Type.Lending
            "enhancedSecurity" -> Tier.Feature.Type.EnhancedAccountSecurity
            "increasedWithdrawLimit" -> Tier.Feature.Type.EnhancedWithdrawals
            else -> {
                Logger.e(IllegalArgumentException(), "Unknown type: $json")
                Tier.Feature.Type.Unknown
            }
        }
    }

    @ToJson
    fun toJson(type: Tier.Feature.Type): String {
        // The else branch covers Unknown and any constant not listed here, and all of them are
        // written as an empty string.
        return when(type) {
            Tier.Feature.Type.Withdraw -> "withdraw"
            Tier.Feature.Type.Deposit -> "deposit"
            Tier.Feature.Type.Margin -> "margin"
            Tier.Feature.Type.Futures -> "futures"
            Tier.Feature.Type.CardPurchases -> "cardPurchases"
            Tier.Feature.Type.Lending -> "lending"
            Tier.Feature.Type.EnhancedAccountSecurity -> "enhancedSecurity"
            Tier.Feature.Type.EnhancedWithdrawals -> "increasedWithdrawLimit"
            else -> ""
        }
    }
}
