/*
 * Parses a message's data string into a KuMexWsTicker, running on the upstream thread ahead of the
 * switch to the main thread.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.entity.KuMexWsTicker
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.toJSONBean
import io.reactivex.functions.Function

internal class WsTickerMapper : Function<WsBaseData, KuMexWsTicker> {
    override fun apply(s: WsBaseData): KuMexWsTicker {
        return s.data.toJSONBean(KuMexWsTicker::class.java)
    }

    companion object {
        /**
         * Because it is lazy, one mapper is created on first use and then shared.
         */
        val instance by lazy { WsTickerMapper() }
    }
}
