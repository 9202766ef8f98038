/*
 * RxJava mapper that parses a WsBaseData payload into a WsCandlesEntity, rescales its first candle
 * field and copies the subject across.
 */
package com.cylabex.kumex.kline

import com.cylabex.kumex.entity.WsCandlesEntity
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.JsonUtils
import io.reactivex.functions.Function

internal object CandlesMapper : Function<WsBaseData, WsCandlesEntity> {
    override fun apply(it: WsBaseData): WsCandlesEntity {
        // candles[0] must hold an integer string, or toLong throws. Integer division truncates, so
        // 1999 becomes 1.
        val entity = JsonUtils.fromJson(it.getData(), WsCandlesEntity::class.java)
        // Candle timestamps arrive in milliseconds; the chart expects seconds
        entity.candles[0] = (entity.candles[0].toLong() / 1000).toString()
        entity.subject = it.getSubject()
        return entity
    }
}
