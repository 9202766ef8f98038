/*
 * Gson deserializer that maps a subscribe-type string onto SpotEarnSubscribeType, ignoring letter
 * case and returning null for unrecognised or absent values.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Locale

class SpotEarnSubscribeTypeDeserializer : JsonDeserializer<SpotEarnSubscribeType?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SpotEarnSubscribeType? {
        // Uppercasing with Locale.ROOT does not depend on the device locale, so "auto", "Auto" and
        // "AUTO" all give AUTO.
        return when (json?.asString?.uppercase(Locale.ROOT)) {
            "AUTO" -> SpotEarnSubscribeType.AUTO
            "MANUAL" -> SpotEarnSubscribeType.MANUAL
            else -> null
        }
    }
}
