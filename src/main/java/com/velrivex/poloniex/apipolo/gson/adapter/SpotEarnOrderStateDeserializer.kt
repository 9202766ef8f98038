/*
 * Maps a string state code to SpotEarnSubscribeOrderState. Unknown codes give null instead of an
 * error.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeOrderState
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class SpotEarnOrderStateDeserializer : JsonDeserializer<SpotEarnSubscribeOrderState?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SpotEarnSubscribeOrderState? {
        // Both the string "1" and the number 1 match, since asString renders 1 as "1". However,
        // 1.0 becomes "1.0" and maps to null.
        return when (json?.asString) {
            "1" -> SpotEarnSubscribeOrderState.SUBSCRIBED
            "2" -> SpotEarnSubscribeOrderState.REDEEMING
            "3" -> SpotEarnSubscribeOrderState.REDEEM_SUCCESS
            else -> null
        }
    }

}
