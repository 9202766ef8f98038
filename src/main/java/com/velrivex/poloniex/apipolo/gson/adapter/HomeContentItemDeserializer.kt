/*
 * Deserializes a home-feed entry whose itemContent type depends on itemType. The id and itemType
 * fields are required. The content is parsed with the shared plain Gson, and any failure there is
 * swallowed so the item is still returned with null content.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.velrivex.poloniex.domain.model.news.ArticleContentItem
import com.velrivex.poloniex.domain.model.news.HomeContentItem
import com.velrivex.poloniex.domain.model.news.NewContentItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class HomeContentItemDeserializer : JsonDeserializer<HomeContentItem> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HomeContentItem? {
        if (json == null) {
            return null
        }
        val jsonObject = json.asJsonObject
        // get returns null for an absent key, and .asString on it throws, so a missing id or
        // itemType fails the whole item.
        val id = jsonObject.get("id").asString
        val itemType = jsonObject.get("itemType").asString

        var itemContent: Any? = null

        // "1" parses as NewContentItem and "2" as ArticleContentItem. Any other itemType keeps
        // itemContent null.
        if (itemType == "1") {
            // A parse failure is caught here, and itemContent stays null.
            val item = runCatching {
                // This uses the global gson, not context, so adapters registered on the calling
                // Gson do not apply to the nested content.
                gson.fromJson<NewContentItem>(
                    jsonObject.get("itemContent"),
                    NewContentItem::class.java
                )
            }
            item.onSuccess {
                itemContent = it
            }
        } else if (itemType == "2") {
            val item = runCatching {
                gson.fromJson<ArticleContentItem>(
                    jsonObject.get("itemContent"),
                    ArticleContentItem::class.java
                )
            }
            item.onSuccess {
                itemContent = it
            }
        }
        return HomeContentItem(id, itemType, itemContent)

    }

}
