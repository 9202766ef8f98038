/*
 * Gson deserializer that maps redeem-order state codes 0 to 4 onto SpotEarnRedeemOrderState and
 * yields null for anything else.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRedeemOrderState
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SpotEarnRedeemOrderStateDeserializer : JsonDeserializer<SpotEarnRedeemOrderState?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SpotEarnRedeemOrderState? {
        // asString turns both the string "3" and the number 3 into "3", which gives REDEEMING,
        // while 3.0 or 5 yields null.
        return when (json?.asString) {
            "0" -> SpotEarnRedeemOrderState.INITIALIZED
            "1" -> SpotEarnRedeemOrderState.SUBSCRIBE_SUCCESS
            "2" -> SpotEarnRedeemOrderState.SUBSCRIBE_FAILED
            "3" -> SpotEarnRedeemOrderState.REDEEMING
            "4" -> SpotEarnRedeemOrderState.REDEEM_SUCCESS
            else -> null
        }
    }

}
