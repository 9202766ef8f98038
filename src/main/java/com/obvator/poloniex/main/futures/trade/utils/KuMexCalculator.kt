/*
 * Pure BigDecimal formulas for futures positions: order and position margin, unrealized and
 * realized profit, liquidation and break-even figures, and return rates. The object keeps no
 * state, so calls may come in any order; only calculateReturnOnEquity builds on another method,
 * dividing calculateProfitAmount by margin. Where both flags are taken, long/short and
 * inverse/linear each become a factor of 1 or -1, and their product sets the sign, so long-inverse
 * and short-linear share a sign. Guarded methods return zero on bad input, except the two margin
 * estimates, which return null.
 */
package com.obvator.poloniex.main.futures.trade.utils

import java.math.BigDecimal
import java.math.RoundingMode

object KuMexCalculator {
    /**
     * 初始保证金 = 1/杠杆倍数 * 合约持仓价值
     */
    fun estimateInitialMargin(
        lever: BigDecimal, price: BigDecimal?, contractValue: BigDecimal?, multiplier: BigDecimal
    ): BigDecimal? {
        // A zero lever is not checked and makes divide throw ArithmeticException. 1/lever is
        // truncated to 8 places: lever 3, price 100, multiplier 0.01, contractValue 10 gives
        // 0.33333333 * 100 * 0.01 * 10 = 3.3333333.
        if (contractValue == null || price == null) return null
        // 初始保证金 = 1/杠杆倍数 * 张数 * 乘数 * 开仓均价
        return BigDecimal.ONE.divide(lever, 8, RoundingMode.DOWN).multiply(price).multiply(multiplier)
            .multiply(contractValue)
    }

    /**
     * 非全仓且下单方向与持仓方向相反时, 先扣除持仓数量再计算保证金
     */
    fun calculateAdjustedMargin(
        isCross: Boolean,
        isClosed: Boolean,
        isLong: Boolean,
        lever: BigDecimal,
        margin: BigDecimal?,
        contractValue: BigDecimal?,
        positionSize: BigDecimal,
        multiplier: BigDecimal
    ): BigDecimal? {
        // Checked before isClosed, so a zero lever yields null even for a closed order.
        if (lever.compareTo(BigDecimal.ZERO) == 0) return null
        // A closed order needs no margin, so zero is returned without reading margin or
        // contractValue.
        if (isClosed) return BigDecimal.ZERO
        if (contractValue == null || margin == null) return null
        var newMargin = margin

        // 逐仓且未平仓
        if (!isCross) {
            // Isolated only: a nonnegative positionSize is offset by a short order and a negative
            // one by a long order, floored at zero; margin 10, positionSize 4, short gives 6,
            // positionSize 15 gives 0. Cross keeps margin unchanged.
            if (positionSize >= BigDecimal.ZERO) {
                if (!isLong) {
                    newMargin = ((margin - positionSize.abs()).max(BigDecimal.ZERO))
                }
            } else if (isLong) {
                newMargin = ((margin - positionSize.abs()).max(BigDecimal.ZERO))
            }
        }

        // 初始保证金 = 1/杠杆倍数 * 张数 * 乘数 * 开仓均价
        return BigDecimal.ONE.divide(lever, 8, RoundingMode.DOWN).multiply(newMargin).multiply(multiplier)
            .multiply(contractValue)
    }

    /**
     *  仓位保证金 = 张数 * 乘数 * 开仓均价 / 杠杆倍数
     */
    fun calculatePositionMargin(
        entryPrice: BigDecimal,
        lots: BigDecimal,
        multiplier: BigDecimal,
        leverage: Int
    ): BigDecimal {
        // 1/leverage goes through a Double string, so leverage 3 gives 0.3333333333333333 and the
        // result is unrounded; leverage 0 gives "Infinity", which BigDecimal rejects with
        // NumberFormatException.
        return lots.multiply(multiplier).multiply(entryPrice).multiply(BigDecimal((1.0 / leverage).toString()))
    }

    fun calculateUnrealizedPnl(
        isLong: Boolean,   // 是否多仓
        closePrice: BigDecimal,
        entryPrice: BigDecimal,
        lots: BigDecimal,
        multiplier: BigDecimal,
    ): BigDecimal {
        // Only direction sets the sign: short, lots 2, multiplier 0.01, entry 100, close 90 gives
        // -1 * 2 * 0.01 * -10 = 0.2.
        val multiple = if (isLong) BigDecimal.ONE else BigDecimal(-1)
        return multiple.multiply(lots).multiply(multiplier)
            .multiply(closePrice.subtract(entryPrice))
    }

    /**
     * 自定义保证金后的[Liquidation]
     */
    fun calculateLiquidationPrice(
        isLong: Boolean,   // 是否多仓
        isInverse: Boolean,    // 是否反向合约
        quantity: BigDecimal?, // 合约数量
        multiplier: BigDecimal, // 合约乘数
        entryPrice: BigDecimal?,   // 开仓均价
        margin: BigDecimal,     // 保证金
    ): BigDecimal {
        // Zero doubles as the no-result value for a missing or nonpositive entry price, margin or
        // quantity.
        if (entryPrice == null || entryPrice <= BigDecimal.ZERO) return BigDecimal.ZERO
        if (margin <= BigDecimal.ZERO) return BigDecimal.ZERO
        if (quantity == null || quantity <= BigDecimal.ZERO) return BigDecimal.ZERO

        // 反向合约: 多仓是：+  空仓是 -
        // 正向合约： 多仓是：-  空仓是 +
        val numberMultiply = if (isLong) BigDecimal.ONE else BigDecimal(-1)
        val inverseMultiply = if (isInverse) BigDecimal.ONE else BigDecimal(-1)
        // Margin 5, quantity 10, multiplier 0.1, entry 100: linear long gives -5 / 1 = -5, so 95;
        // inverse long gives 105. The quotient is truncated toward zero to 8 places before entry
        // is added.
        val fee = margin.multiply(numberMultiply).multiply(inverseMultiply)
        return fee.divide(quantity.multiply(multiplier), 8, RoundingMode.DOWN).add(entryPrice)
    }

    /**
     * 保本价格
     */
    fun calculateBreakEvenPrice(
        isLong: Boolean,   // 是否多仓
        isInverse: Boolean,    // 是否反向合约
        quantity: BigDecimal?, // 合约数量
        feeRate: BigDecimal?,
    ): BigDecimal {
        if (quantity != null && quantity > BigDecimal.ZERO) {
            // A negative fee rate yields zero, while null counts as zero and returns quantity
            // itself; linear long, quantity 10, feeRate 0.001 gives 10 * (1 - 0.001) = 9.99.
            if (feeRate != null && feeRate < BigDecimal.ZERO) return BigDecimal.ZERO

            val numberMultiply = if (isLong) BigDecimal.ONE else BigDecimal(-1)
            val inverseMultiply = if (isInverse) BigDecimal.ONE else BigDecimal(-1)
            // 保本价格 = 合约张数 * (1 + 方向 * 正向/反向 * 手续费率)
            return quantity.multiply(BigDecimal.ONE.add(numberMultiply.multiply(inverseMultiply).multiply(feeRate ?: BigDecimal.ZERO)))
        }
        return BigDecimal.ZERO
    }

    fun calculateLiquidationPriceWithFee(
        isLong: Boolean,   // 是否多仓
        isInverse: Boolean,    // 是否反向合约
        quantity: BigDecimal?, // 合约数量
        multiplier: BigDecimal, // 合约乘数
        entryPrice: BigDecimal?,   // 开仓均价
        feeRate: BigDecimal?,     // 手续费率
        margin: BigDecimal,     // 保证金
    ): BigDecimal {
        if (entryPrice == null || entryPrice <= BigDecimal.ZERO) return BigDecimal.ZERO
        if (margin <= BigDecimal.ZERO) return BigDecimal.ZERO
        if (quantity == null || quantity <= BigDecimal.ZERO) return BigDecimal.ZERO
        // Unlike calculateBreakEvenPrice, a null or zero fee rate yields zero here.
        if (feeRate == null || feeRate <= BigDecimal.ZERO) return BigDecimal.ZERO

        val numberMultiply = if (isLong) BigDecimal.ONE else BigDecimal(-1)
        val inverseMultiply = if (isInverse) BigDecimal.ONE else BigDecimal(-1)

        // The ±1 factors sit in the divisor, which acts like multiplying; linear short, margin 50,
        // feeRate 0.002, quantity 10, multiplier 1 adds 0.1 / 10 = 0.01 to entry.
        val priceDivide =
            margin.multiply(feeRate).divide(quantity.multiply(multiplier).multiply(numberMultiply).multiply(inverseMultiply), 8, RoundingMode.DOWN)
        // 开仓均价 + 保证金 * 手续费率 / (合约数量 * 合约乘数 * 方向 * 正向/反向)
        return priceDivide.add(entryPrice)
    }

    /**
     * 盈亏额
     * 正向合约 「做多」  开仓均价× 数量 × 合约乘数 − 平仓价 × 数量 × 合约乘数
     *
     * 正向合约 「做空」 平仓价 × 数量 × 乘数 −  开仓均价× 数量 ×乘数
     *
     * 反向合约「做多」  平仓价 × 张数 × 乘数 −  开仓价格 × 合约张数 × 乘数
     *
     * 反向合约 「做空」  开仓均价 × 张数 × 乘数 − 平仓价 × 张数 × 乘数
     */
    fun calculateProfitAmount(
        isLong: Boolean,   // 是否多仓
        isInverse: Boolean,    // 是否反向合约
        quantity: BigDecimal?, // 合约数量
        multiplier: BigDecimal, // 合约乘数
        entryPrice: BigDecimal?,   // 开仓均价
        closePrice: BigDecimal,     // 闭仓价格
    ): BigDecimal {
        if (entryPrice == null || entryPrice <= BigDecimal.ZERO) return BigDecimal.ZERO
        if (closePrice <= BigDecimal.ZERO) return BigDecimal.ZERO
        if (quantity == null || quantity <= BigDecimal.ZERO) return BigDecimal.ZERO

        // (平仓价 - 开仓均价) * 合约张数 * 合约乘数 * 方向 * 正向/反向
        val numberMultiply = if (isLong) BigDecimal.ONE else BigDecimal(-1)
        val inverseMultiply = if (isInverse) BigDecimal.ONE else BigDecimal(-1)

        // Entry 100, close 110, quantity 2, multiplier 1: inverse long gives 20, linear long gives
        // -20. No rounding is applied.
        return closePrice.subtract(entryPrice).multiply(quantity).multiply(multiplier).multiply(numberMultiply)
            .multiply(inverseMultiply)
    }

    /**
     * 收益率
     */
    fun calculateReturnRate(
        isLong: Boolean,   // 是否多仓
        isInverse: Boolean,    // 是否反向合约
        entryPrice: BigDecimal?,   // 开仓均价
        closePrice: BigDecimal,     // 闭仓价格
    ): BigDecimal {
        if (entryPrice == null || entryPrice <= BigDecimal.ZERO) return BigDecimal.ZERO
        if (closePrice <= BigDecimal.ZERO) return BigDecimal.ZERO

        // (价格 / 开仓均价 - 1) * 方向 * 正向/反向
        val numberMultiply = if (isLong) BigDecimal.ONE else BigDecimal(-1)
        val inverseMultiply = if (isInverse) BigDecimal.ONE else BigDecimal(-1)

        // The ratio is truncated to 8 places before 1 is subtracted: entry 3, close 4, inverse
        // long gives 1.33333333 - 1 = 0.33333333.
        return closePrice.divide(entryPrice, 8, RoundingMode.DOWN).subtract(BigDecimal.ONE)
            .multiply(numberMultiply).multiply(inverseMultiply)
    }

    /**
     * 收益率
     */
    fun calculateReturnOnEquity(
        isLong: Boolean,   // 是否多仓
        isInverse: Boolean,    // 是否反向合约
        quantity: BigDecimal?, // 合约数量
        multiplier: BigDecimal, // 合约乘数
        entryPrice: BigDecimal?,   // 开仓均价
        closePrice: BigDecimal,     // 闭仓价格
        margin: BigDecimal?,
    ): BigDecimal {
        // closePrice is not checked here; a nonpositive one makes calculateProfitAmount return
        // zero, so the result is zero.
        if (entryPrice == null || entryPrice <= BigDecimal.ZERO) return BigDecimal.ZERO
        if (margin == null || margin <= BigDecimal.ZERO) return BigDecimal.ZERO
        if (quantity == null || quantity <= BigDecimal.ZERO) return BigDecimal.ZERO

        // Profit 20 over margin 40 gives 0.5, truncated to 8 places.
        return calculateProfitAmount(
            isLong, isInverse, quantity, multiplier, entryPrice, closePrice
        ).divide(
            margin, 8, RoundingMode.DOWN
        )
    }
}
