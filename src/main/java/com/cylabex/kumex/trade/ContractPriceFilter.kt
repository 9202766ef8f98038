/*
 * Passes only contract-price messages whose topic is the instrument topic of the configured
 * symbol.
 */
package com.cylabex.kumex.trade

import com.cylabex.sdk.websocket.constant.WsSubjectEnum
import com.cylabex.sdk.websocket.entity.WsBaseData
import io.reactivex.functions.Predicate

internal class ContractPriceFilter(private val symbol: String) : Predicate<WsBaseData> {
    override fun test(it: WsBaseData): Boolean {
        // Symbol "ABC" needs the topic "/contract/instrument:ABC" exactly. A message with a
        // different subject fails before the topic string is built.
        return it.subject == WsSubjectEnum.CONTRACT_PRICE
                &&
                String.format("/contract/instrument:%s", symbol) == it.topic
    }
}
