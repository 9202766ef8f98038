/*
 * Runs HomeContentItemDeserializer through a Gson instance where it is registered for
 * HomeContentItem, and checks that itemType decides the class of itemContent.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.google.gson.GsonBuilder
import com.velrivex.poloniex.domain.model.news.HomeContentItem
import com.velrivex.poloniex.domain.model.news.NewContentItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HomeContentItemDeserializerTest {

    private val gson = GsonBuilder().registerTypeAdapter(HomeContentItem::class.java, HomeContentItemDeserializer()).create()

    @Test
    fun itemTypePicksTheContentClassAndUnknownOrBrokenContentStaysNull() {
        // itemType 1 gives a NewContentItem with its fields read, such as commentNum 2.
        val news = gson.fromJson("""{"id":"7","itemType":"1","itemContent":{"id":"n1","title":"T","content":"C",
            "issueTime":5,"praiseNum":1,"praiseStatus":0,"commentNum":2,"source":"S"}}""", HomeContentItem::class.java)
        assertEquals("n1", (news.itemContent as NewContentItem).id)
        assertEquals(2, (news.itemContent as NewContentItem).commentNum)

        // itemType 9 has no content class, so itemContent stays null.
        assertNull(gson.fromJson("""{"id":"8","itemType":"9","itemContent":{"id":"x"}}""", HomeContentItem::class.java).itemContent)
        // itemType 2 with a plain string where an object belongs: the item is still built with its
        // id, and only itemContent is null.
        val broken = gson.fromJson("""{"id":"9","itemType":"2","itemContent":"text"}""", HomeContentItem::class.java)
        assertEquals("9", broken.id)
        assertNull(broken.itemContent)
    }
}
