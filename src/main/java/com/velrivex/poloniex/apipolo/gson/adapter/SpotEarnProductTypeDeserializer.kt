/*
 * Maps a product type name to SpotEarnProductType without regard to case. Unrecognised names
 * become null.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class SpotEarnProductTypeDeserializer : JsonDeserializer<SpotEarnProductType?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SpotEarnProductType? {
        // uppercase() lets "flexible" and "Fixed" match.
        return when (json?.asString?.uppercase()) {
            "FLEXIBLE" -> SpotEarnProductType.FLEXIBLE
            "FIXED" -> SpotEarnProductType.FIXED
            else -> null
        }
    }

}
