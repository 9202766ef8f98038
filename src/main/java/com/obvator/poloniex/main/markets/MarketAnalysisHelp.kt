/*
 * Builds ordered key-value parameter maps describing market screen interactions: a pair, its asset
 * type (Spot or Futures) and optional tab, button, indicator, interval and footer details. Each
 * builder is independent and returns a fresh LinkedHashMap, so keys come out in the order they are
 * put. Optional string arguments are added only when non-null, except button_name in
 * buildPairParams and second_Tab in buildFavoritesParams, which are stored even as null values.
 */
package com.obvator.poloniex.main.markets

import com.obvator.poloniex.candlestick.chart.base.ChildType
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.kline.SpotIntervalType

object MarketAnalysisHelp {

    fun buildPairParams(
        pair: String,
        buttonName: String?,
        isSpot: Boolean,
        type: String? = null
    ): LinkedHashMap<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        params["button_name"] = buttonName
        params["pair"] = pair
        if (isSpot) {
            params["asset_type"] = "Spot"
        } else {
            params["asset_type"] = "Futures"
        }
        type?.let {
            params["type"] = it
        }
        return params
    }

    fun buildIntervalParams(
        pair: String,
        isDepth: Boolean,
        intervalType: IntervalType,
        status: Status,
        childType: ChildType,
        isSpot: Boolean,
        footer: String?,
        tradeSetting: String? = null,
        tag: String? = null
    ): LinkedHashMap<String, Any?> {

        val params = LinkedHashMap<String, Any?>()

        // Depth charts record only interval=Depth and no indicators; the interval type, status and
        // child type are then ignored.
        if (isDepth) {
            params["interval"] = "Depth"
        } else {
            // Don't collect default indicator.
            var indicatorValue: String? = null
            // Example: both set gives "STATUS,CHILD" from the two enum names, only one set gives
            // just that name, and both NONE adds no indicators key.
            if (status != Status.NONE && childType != ChildType.NONE) {
                indicatorValue = "${status.name},${childType.name}"
            } else if (status != Status.NONE) {
                indicatorValue = status.name
            } else if (childType != ChildType.NONE) {
                indicatorValue = childType.name
            }

            if (indicatorValue != null) {
                params["indicators"] = indicatorValue
            }

            // The cast follows isSpot: a spot call must pass a SpotIntervalType and a futures call
            // a FuturesIntervalType, otherwise this throws ClassCastException.
            val interval = if (isSpot) {
                (intervalType as SpotIntervalType).apiInterval
            } else {
                (intervalType as FuturesIntervalType).requestValue
            }
            params["interval"] = interval
        }

        params["pair"] = pair
        params["asset_type"] = if (isSpot) {
            "Spot"
        } else {
            "Futures"
        }

        footer?.let {
            params["footer_Function"] = it
        }

        // The type is fixed to Markets here, unlike buildPairParams and buildTabParams, where the
        // caller supplies it.
        params["type"] = "Markets"

        tradeSetting?.let {
            params["Trade_setting"] = it
        }

        tag?.let {
            params["tag"] = it
        }

        return params
    }

    fun buildTabParams(
        type: String,
        secondTab: String? = null,
        thirdTab: String? = null,
        buttonName: String? = null,
        pair: String,
        isSpot: Boolean
    ): LinkedHashMap<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        params["type"] = type
        secondTab?.let { params["second_Tab"] = it }
        thirdTab?.let { params["third_Tab"] = it }
        buttonName?.let { params["button_name"] = it }
        params["pair"] = pair
        if (isSpot) {
            params["asset_type"] = "Spot"
        } else {
            params["asset_type"] = "Futures"
        }
        return params
    }

    fun buildFavoritesParams(
        favoriteNum: Int,
        secondTab: String?
    ): LinkedHashMap<String, Any?> {

        val params = LinkedHashMap<String, Any?>()

        params["type"] = "Favorites"
        params["second_Tab"] = secondTab
        // Stored as text, so 3 favorites gives "3".
        params["favorite_Num"] = favoriteNum.toString()

        return params
    }

}
