/*
 * Moshi adapter pair that converts feature status strings to Tier.Feature.Status values and back;
 * an unrecognized string maps to Unknown rather than failing the parse.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.Tier
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import logging.facade.core.Logger

class TierFeatureStatusAdapter {
    @FromJson
    fun fromJson(json: String): Tier.Feature.Status {
        return when(json) {
            "enabled" -> Tier.Feature.Status.Enabled
            "pending" -> Tier.Feature.Status.Pending
            "disabled" -> Tier.Feature.Status.Disabled
            else -> {
                // Logs the unrecognized string, e.g. "paused", then returns Unknown so
                // deserialization continues instead of throwing.
                Logger.e(IllegalArgumentException(), "Unknown status: $json")
                Tier.Feature.Status.Unknown
            }
        }
    }

    @ToJson
    fun toJson(status: Tier.Feature.Status): String {
        return when(status) {
            Tier.Feature.Status.Disabled -> "disabled"
            Tier.Feature.Status.Enabled -> "enabled"
            Tier.Feature.Status.Pending -> "pending"
            // Unknown serializes as an empty string, which fromJson reads back as Unknown.
            Tier.Feature.Status.Unknown -> ""
        }
    }
}
