/*
 * Passes only open-position-changed messages whose topic matches the position topic of the
 * currently selected contract.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.KuMexDataManager
import com.cylabex.sdk.websocket.constant.WsSubjectEnum
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.text.nullToEmpty
import io.reactivex.functions.Predicate

internal class PositionChangedFilter : Predicate<WsBaseData> {
    override fun test(it: WsBaseData): Boolean {
        // Both checks must hold, so a matching topic with another subject is rejected, and so is
        // the right subject for another symbol.
        return it.subject === WsSubjectEnum.CONTRACT_OPEN_POSITION_CHANGED && String.format("/contract/position:%s", nullToEmpty(KuMexDataManager.getCurrentContract()?.symbol)) == it.topic
    }

    companion object {
        val instance by lazy { PositionChangedFilter() }
    }
}
