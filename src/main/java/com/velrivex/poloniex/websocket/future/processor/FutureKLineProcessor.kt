/*
 * Describes WSResponse<List<String>> to the base processor and takes a kline item's symbol from
 * its first string, since kline items are plain string lists.
 */
package com.velrivex.poloniex.websocket.future.processor

import com.velrivex.poloniex.domain.model.WSResponse
import com.velrivex.poloniex.websocket.newtradesystem.processor.BaseProcessor
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class FutureKLineProcessor : BaseProcessor<List<String>>() {
    override fun getItemClass(): ParameterizedType {
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                // Gson's TypeToken captures List<String> together with its element type, which
                // becomes the nested argument of WSResponse<List<String>>.
                val type = object : TypeToken<List<String>>() {}.type
                return arrayOf(type)
            }

            override fun getOwnerType(): Type? {
                return null
            }

            override fun getRawType(): Type {
                return WSResponse::class.java
            }
        }
    }

    override fun Any.getItemSymbol(): String {
        val kLineList = this as List<String>
        // An empty list yields ""; ["X", "1", "2"] yields "X". The cast is unchecked, so element
        // types are not verified here.
        return if (kLineList.size > 0) kLineList.component1() else ""
    }
}
