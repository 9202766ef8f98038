/*
 * Parses a TransferHistoryExtra that arrives as JSON text inside a string field.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.velrivex.poloniex.domain.model.TransferHistoryExtra
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TransferHistoryExtraDeserializer : JsonDeserializer<TransferHistoryExtra?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TransferHistoryExtra? {
        json ?: return null
        // Any failure, such as JSON null, a non-string element or malformed inner JSON, is
        // swallowed and yields null.
        return kotlin.runCatching {
            gson.fromJson(json.asString, TransferHistoryExtra::class.java)
        }.getOrNull()
    }
}
