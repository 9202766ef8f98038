/*
 * Builds a SpotEarnRecommend from an object whose displayType chooses the variant. Type "1" parses
 * the whole object as a product, and type "2" reads four link fields into a picture. Parse
 * failures become null instead of exceptions.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRecommend
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateProduct
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class SpotEarnRecommendDeserializer : JsonDeserializer<SpotEarnRecommend?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SpotEarnRecommend? {
        if (json == null) {
            return null
        }
        val dataObject = json.asJsonObject

        // A missing displayType is treated as "1", so objects without it are read as products.
        val type = if (dataObject.has("displayType")) dataObject.get("displayType").asString else "1"
        if (type == "1") {
            // The whole object, not a nested field, is parsed with the global gson. The !! turns a
            // null result into a failure, which getOrNull then maps to null.
            val product = runCatching {
                val product = gson.fromJson(dataObject, SpotEarnTopRateProduct::class.java)
                product!!
            }
            return product.map {
                SpotEarnRecommend.Product(it) as SpotEarnRecommend?
            }.getOrNull()
        } else if (type == "2") {
            // All four keys are required; a missing one throws inside runCatching, and the result
            // is null. The constructor takes them in the order day, night, link, id.
            val picture = runCatching {
                val activityH5 = dataObject.get("link").asString
                val materialDay = dataObject.get("dayLink").asString
                val materialNight = dataObject.get("nightLink").asString
                val materialId = dataObject.get("materialId").asString
                SpotEarnRecommend.Picture(
                    materialDay,
                    materialNight,
                    activityH5,
                    materialId
                )
            }
            return picture.getOrNull()
        }
        // Any displayType other than "1" or "2" gives null.
        return null
    }

}
