/*
 * Gson deserializer that maps redeem-type code 1 to FAST and 2 to STANDARD, with null for any
 * other value.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRedeemType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SpotEarnRedeemTypeDeserializer : JsonDeserializer<SpotEarnRedeemType?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SpotEarnRedeemType? {
        // Matching is on text, so the number 2 and the string "2" both give STANDARD, and "0"
        // gives null.
        return when (json?.asString) {
            "1" -> SpotEarnRedeemType.FAST
            "2" -> SpotEarnRedeemType.STANDARD
            else -> null
        }
    }
}
