/*
 * A kept (@Keep) websocket candle message with a subject, a symbol and raw candle fields as
 * strings. convertToKlineData parses those strings by position into a KLineEntity for the chart.
 */
package com.cylabex.kumex.entity

import androidx.annotation.Keep

import com.cylabex.resources.widget.chart.kline.KLineEntity
import com.cylabex.resources.widget.chart.kline.KlineEnum
import com.cylabex.sdk.websocket.constant.WsSubjectEnum

import java.util.ArrayList

@Keep
data class WsCandlesEntity(
        var subject: WsSubjectEnum,
        var symbol: String,
        var candles: ArrayList<String>
){
    /**
     * Index 0 is a time in seconds, converted to milliseconds (120 becomes 120000). Indices 1 to 4
     * are open, close, high and low, index 6 is volume, and index 5 is not read. Fewer than seven
     * entries throws IndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
     */
    fun convertToKlineData(type: KlineEnum ,kLineEntity:KLineEntity? = null): KLineEntity {
        // A passed-in entity is mutated and returned instead of allocating a new one.
        val entity = kLineEntity ?: KLineEntity()
        entity.time = type.getTimeString(candles[0].toLong() * 1000)
        entity.timestamp = candles[0].toLong() * 1000
        entity.open = candles[1].toFloat()
        entity.close = candles[2].toFloat()
        entity.high = candles[3].toFloat()
        entity.low = candles[4].toFloat()
        entity.volume = candles[6].toFloat()

        return entity
    }
}
