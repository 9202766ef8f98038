/*
 * Moshi adapter mapping integer tier numbers to Tier.TierName and back; an integer with no
 * matching constant decodes to Unknown.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.Tier
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import logging.facade.core.Logger

class TierNameAdapter {
    @FromJson
    fun fromJson(json: Int): Tier.TierName {
        // Only 0, 1 and 3 are recognized; 2 logs an error and yields Unknown.
        return when(json) {
            0 -> Tier.TierName.Tier0
            1 -> Tier.TierName.Tier1
            3 -> Tier.TierName.Tier3
            else -> {
                Logger.e(IllegalArgumentException(), "Unknown tier: $json")
                Tier.TierName.Unknown
            }
        }
    }

    @ToJson
    fun toJson(status: Tier.TierName): Int {
        return when(status) {
            Tier.TierName.Tier0 -> 0
            Tier.TierName.Tier1 -> 1
            Tier.TierName.Tier3 -> 3
            // Unknown encodes as -1, which decodes back to Unknown.
            Tier.TierName.Unknown -> -1
        }
    }
}
