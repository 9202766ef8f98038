/*
 * Accepts a WebSocket message only when its topic equals the instrument topic for the contract
 * currently selected in KuMexDataManager.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.KuMexDataManager
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.text.nullToEmpty
import io.reactivex.functions.Predicate

internal class InstrumentTopicFilter : Predicate<WsBaseData> {

    override fun test(it: WsBaseData): Boolean {
        // The symbol is read on every test, so once the selection changes, messages for the old
        // contract fail; for example, symbol ABC gives /contract/instrument:ABC.
        return String.format("/contract/instrument:%s", nullToEmpty(KuMexDataManager.getCurrentContract()?.symbol)) == it.topic
    }

    companion object {
        val instance by lazy { InstrumentTopicFilter() }
    }
}
