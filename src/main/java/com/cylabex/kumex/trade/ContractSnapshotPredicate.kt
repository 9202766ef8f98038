/*
 * RxJava predicate that keeps only one symbol's contract snapshot messages.
 */
package com.cylabex.kumex.trade

import com.cylabex.sdk.websocket.entity.WsBaseData
import io.reactivex.functions.Predicate

class ContractSnapshotPredicate(private val symbol: String) : Predicate<WsBaseData> {
    override fun test(data: WsBaseData): Boolean {
        // Exact string match: symbol ABC passes only topic /contractMarket/snapshot:ABC.
        return String.format(
            "/contractMarket/snapshot:%s",
            symbol
        ) == data.topic
    }
}
