/*
 * Parses websocket text into typed WSResponse objects and pushes their items to reactive streams
 * keyed by WSSubscribeBean. subscribe either registers a new PublishProcessor under the requested
 * bean or reuses the stream of a stored bean that covers it, raising that bean's subCount.
 * unsubscribe lowers the count and drops the entry only for the last holder. onMessage
 * deserializes with the subclass's getItemClass type, passes the result through transformResponse,
 * then sends each subscription the items whose symbol it lists, or every item if it lists "all".
 */
package com.velrivex.poloniex.websocket.newtradesystem.processor

import com.velrivex.poloniex.domain.model.WSResponse
import com.velrivex.poloniex.domain.model.WSSubscribeBean
import com.google.gson.Gson
import io.reactivex.processors.PublishProcessor
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

abstract class BaseProcessor<T> {

    @JvmField
    val subscriptions = ConcurrentHashMap<WSSubscribeBean, PublishProcessor<List<T>>>()

    @JvmField
    val gson = Gson()

    // Finds a stored subscription whose channels, symbols and extras cover those of the given bean.
    fun findSubscription(bean: WSSubscribeBean): WSSubscribeBean? {
        // Returns the first covering key in map iteration order, so a wider stored bean can serve
        // a narrower request; empty lists or maps in the requested bean match any key.
        subscriptions.keys.forEach {
            if (!bean.channel.all { channel -> it.channel.contains(channel) }) {
                return@forEach
            }
            if (!bean.symbols.all { symbol -> it.symbols.contains(symbol) }) {
                return@forEach
            }
            if (!bean.extras.all { entry -> it.extras.containsKey(entry.key) && it.extras[entry.key] == entry.value }) {
                return@forEach
            }
            if (!bean.extraList.all { entry -> it.extraList.containsKey(entry.key) && it.extraList[entry.key] == entry.value }) {
                return@forEach
            }
            return it
        }
        return null
    }

    fun onMessage(text: String) {
        try {
            val result = gson.fromJson<WSResponse<T>>(text, this.getItemClass())
            val subResult = transformResponse(result)
            // The != false check also returns when data is null, so no subscriber ever receives an
            // empty list.
            if (subResult.data?.isEmpty() != false) return

            // One item can reach several subscriptions, for example both an "all" key and a key
            // naming its symbol.
            subscriptions.forEach { entry ->
                val matchedData = subResult.data!!.filter {
                    (entry.key.symbols?.contains("all") == true)
                            || (entry.key.symbols?.contains(it?.getItemSymbol()) == true)
                }
                if (matchedData.isEmpty()) {
                    return@forEach
                }
                entry.value.onNext(matchedData)
            }
        } catch (e: Exception) {
            // Malformed messages are ignored.
        }
    }

    /**
     * Gson cannot recover T at runtime, so subclasses supply the full WSResponse<T> type.
     */
    abstract fun getItemClass(): ParameterizedType

    // Symbol used to route an item to the subscribers of that symbol.
    abstract fun Any.getItemSymbol(): String?

    open fun transformResponse(result: WSResponse<T>): WSResponse<T> {
        return result
    }

    fun subscribe(bean: WSSubscribeBean): Pair<Boolean, PublishProcessor<List<T>>> {
        val exist = findSubscription(bean)
        var isFirst = false
        // When nothing covers the bean, the requested bean itself becomes the key and isFirst is
        // true; a reused stream returns false.
        val processor = if (exist == null || subscriptions[exist] == null) {
            PublishProcessor.create<List<T>>().apply {
                isFirst = true
                subscriptions[bean] = this
            }
        } else {
            exist.subCount++
            subscriptions[exist] ?: PublishProcessor.create()
        }
        return Pair(isFirst, processor)
    }

    fun unsubscribe(bean: WSSubscribeBean): Boolean {
        // A stored bean with the same channels, symbols and extras is preferred over a wider one.
        val exist = subscriptions.keys.firstOrNull {
            it.channel == bean.channel && it.symbols == bean.symbols && it.extras == bean.extras && it.extraList == bean.extraList
        } ?: findSubscription(bean)
        if (exist == null) {
            return false
        } else {
            // A count above one only decrements and returns false; true means the entry and its
            // stream were removed.
            if (exist.subCount > 1) {
                exist.subCount--
                return false
            }
        }
        subscriptions.remove(exist)
        return true
    }

}
