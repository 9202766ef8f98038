/*
 * Passes only websocket messages whose topic equals the execution topic for the current contract's
 * symbol. It uses an empty symbol when no contract is set, and reads the symbol again on every
 * test.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.KuMexDataManager
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.DimensionUtils.StringUtils
import io.reactivex.functions.Predicate

internal object ExecutionTopicPredicate : Predicate<WsBaseData> {
    override fun test(it: WsBaseData): Boolean {
        return String.format("/contractMarket/execution:%s",
            StringUtils.nullToEmpty(KuMexDataManager.currentContract?.symbol)) == it.topic
    }
}
