/*
 * Lets through only position-change messages for the symbol given at construction.
 */
package com.cylabex.kumex.trade

import com.cylabex.sdk.websocket.constant.WsSubjectEnum
import com.cylabex.sdk.websocket.entity.WsBaseData
import io.reactivex.functions.Predicate

internal class ContractPositionFilter(private val symbol: String) : Predicate<WsBaseData> {
    override fun test(it: WsBaseData): Boolean {
        // The topic must match exactly: symbol "ABC" requires "/contract/position:ABC". The
        // subject check runs first and short-circuits.
        return it.subject == WsSubjectEnum.CONTRACT_POSITION_CHANGED
                &&
                String.format("/contract/position:%s", symbol) == it.topic
    }
}
