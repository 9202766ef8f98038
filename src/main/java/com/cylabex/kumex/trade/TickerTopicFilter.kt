/*
 * Matches messages on the ticker topic for one symbol, checking only the topic and not the
 * subject.
 */
package com.cylabex.kumex.trade

import com.cylabex.sdk.websocket.entity.WsBaseData
import io.reactivex.functions.Predicate

internal class TickerTopicFilter(private val symbol: String?) : Predicate<WsBaseData> {
    override fun test(it: WsBaseData): Boolean {
        // A null symbol formats as "null", so it matches only the topic
        // "/contractMarket/ticker:null".
        return String.format("/contractMarket/ticker:%s", symbol) == it.topic
    }
}
