package com.obvator.poloniex.main.strategy

import com.velrivex.poloniex.domain.model.KuMexInfo
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow

/**
 * Futures grid figures. trendType 0 is neutral, 1 long and 2 short; runType 0 spaces the grid
 * prices arithmetically, 1 geometrically. Every grid line trades the smallest order of the
 * contract.
 */
private fun gridPrices(runType: Int, minPrice: Double, maxPrice: Double, gridNum: Int): List<Double> =
    (0..gridNum).map { i ->
        if (runType == 1) minPrice * (maxPrice / minPrice).pow(i.toDouble() / gridNum)
        else minPrice + (maxPrice - minPrice) * i / gridNum
    }

/** Base-currency quantity of the smallest order: one minimum size of contracts. */
private fun minOrderQty(kuMexInfo: KuMexInfo): Double =
    ((kuMexInfo.minSz ?: kuMexInfo.lotSz ?: kuMexInfo.lotSize ?: BigDecimal.ONE) *
        (kuMexInfo.ctVal ?: kuMexInfo.multiplier ?: BigDecimal.ONE).abs()).toDouble()

/**
 * Orders of the grid as (price, is long): below the current price the grid buys and above it
 * sells; a long grid opens its sells at the current price beforehand, a short grid its buys.
 */
private fun gridOrders(trendType: Int, prices: List<Double>, price: Double?): List<Pair<Double, Boolean>> {
    val current = price ?: (prices.first() + prices.last()) / 2
    return prices.dropLast(1).map { p ->
        when (trendType) {
            1 -> (if (p > current) current else p) to true
            2 -> (if (p < current) current else p) to false
            else -> p to (p < current)
        }
    }
}

/**
 * Smallest investment the grid needs: the margin of all its orders at [leverage] plus the fee of
 * opening and closing each, rounded up. Null when the range or the grid count is invalid.
 */
fun computeStrategyPrice(
    trendType: Int,
    runType: Int,
    leverage: Int,
    minPrice: Double,
    maxPrice: Double,
    gridNum: Int,
    kuMexInfo: KuMexInfo,
    feeRate: Double,
    price: Double?,
    precision: Int
): Double? {
    if (leverage <= 0 || gridNum <= 0 || minPrice <= 0 || maxPrice <= minPrice) return null
    val qty = minOrderQty(kuMexInfo)
    val notional = gridOrders(trendType, gridPrices(runType, minPrice, maxPrice, gridNum), price).sumOf { it.first * qty }
    val total = notional / leverage + notional * feeRate * 2
    return BigDecimal.valueOf(total).setScale(precision.coerceAtLeast(0), RoundingMode.UP).toDouble()
}

/**
 * Estimated liquidation prices of the grid once all its orders on a side are filled, with
 * [investAmount] as margin and [mmRatio] as maintenance margin rate: first the long side (the
 * short side for a short grid), second the short side of a neutral grid (0 otherwise). A side that
 * cannot be liquidated gives 0.
 */
fun computeStrategyResult(
    trendType: Int,
    runType: Int,
    leverage: Int,
    minPrice: Double,
    maxPrice: Double,
    gridNum: Int,
    kuMexInfo: KuMexInfo,
    investAmount: Double,
    feeRate: Double,
    mmRatio: Double,
    price: Double?,
    precision: Int
): Pair<Double, Double>? {
    if (leverage <= 0 || gridNum <= 0 || minPrice <= 0 || maxPrice <= minPrice) return null
    val qty = minOrderQty(kuMexInfo)
    val orders = gridOrders(trendType, gridPrices(runType, minPrice, maxPrice, gridNum), price)
    fun liquidation(long: Boolean): Double {
        val side = orders.filter { it.second == long }
        if (side.isEmpty()) return 0.0
        val size = side.size * qty
        val cost = side.sumOf { it.first * qty }
        val margin = investAmount - cost * feeRate
        val liq = if (long) (cost - margin) / (size * (1 - mmRatio)) else (cost + margin) / (size * (1 + mmRatio))
        if (!liq.isFinite()) return 0.0
        return BigDecimal(liq.coerceAtLeast(0.0)).setScale(precision.coerceAtLeast(0), RoundingMode.HALF_UP).toDouble()
    }
    return when (trendType) {
        2 -> liquidation(false) to 0.0
        1 -> liquidation(true) to 0.0
        else -> liquidation(true) to liquidation(false)
    }
}
