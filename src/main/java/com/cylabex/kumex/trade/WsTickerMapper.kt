/*
 * Parses the data payload of a websocket message into a KuMexWsTicker with JsonUtils. The result
 * may be null.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.entity.KuMexWsTicker
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.JsonUtils
import io.reactivex.functions.Function

internal object WsTickerMapper : Function<WsBaseData, KuMexWsTicker?> {
    override fun apply(s: WsBaseData): KuMexWsTicker? {
        return JsonUtils.fromJson(s.data, KuMexWsTicker::class.java)
    }
}
