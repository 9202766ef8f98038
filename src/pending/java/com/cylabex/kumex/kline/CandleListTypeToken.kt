/*
 * Gson type token that keeps the List<KLineEntity> element type for deserializing candle lists.
 */
package com.cylabex.kumex.kline

import com.google.gson.reflect.TypeToken
import com.cylabex.resources.widget.chart.kline.KLineEntity

internal class CandleListTypeToken : TypeToken<List<KLineEntity>>()
