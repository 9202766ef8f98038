/*
 * Accepts a message only when its topic equals the ticker topic for the currently selected
 * contract.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.KuMexDataManager
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.text.nullToEmpty
import io.reactivex.functions.Predicate

internal class TickerTopicFilter : Predicate<WsBaseData> {
    override fun test(it: WsBaseData): Boolean {
        // The selected symbol is read again on each call, so tickers for a contract that is no
        // longer selected are dropped.
        return String.format("/contractMarket/ticker:%s", nullToEmpty(KuMexDataManager.getCurrentContract()?.symbol)) == it.topic
    }

    companion object {
        val instance by lazy { TickerTopicFilter() }
    }
}
