/*
 * Carries the seven BigDecimal figures of one position calculation, from liquidation price to
 * total cost, as mutable properties of a data class.
 */
package com.cylabex.kumex.entity

import java.math.BigDecimal

data class KuMexCalculatorData(
        // 强平价
        var pLow: BigDecimal,
        // 保证金率
        var qtya: BigDecimal,
        // 杠杆开仓动态
        var lf: BigDecimal,
        // 开仓手续费
        var fo: BigDecimal,
        // 平仓手续费
        var fc: BigDecimal,
        // 头寸大小
        var dealPositionSize: BigDecimal,
        // 持仓总成本
        var cost: BigDecimal

) {
    /**
     * Uses toPlainString so that no value prints in exponent form, and labels dealPositionSize as
     * qty.
     */
    override fun toString(): String {
        return "KuMexCalculatorData(pLow=${pLow.toPlainString()}, qtya=${qtya.toPlainString()}, lf=${lf.toPlainString()}," +
                " fo=${fo.toPlainString()}, fc=${fc.toPlainString()}," +
                " qty=${dealPositionSize.toPlainString()}, cost=${cost.toPlainString()})"
    }

}
