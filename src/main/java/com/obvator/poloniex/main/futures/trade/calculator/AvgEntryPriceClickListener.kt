/*
 * Handles the two buttons of the average-entry-price calculator, chosen by action. Action 0
 * computes a lots-weighted average price from the rows in the fragment's position adapter and
 * writes it, suffixed with USDT, to tvAvgEntryPrice. Any other action adds a position row through
 * refreshPositions, unless the adapter already holds three rows, in which case it shows a toast.
 */
package com.obvator.poloniex.main.futures.trade.calculator

import android.view.View
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 点击事件监听器
 */
class AvgEntryPriceClickListener(
    private val fragment: FutureCalculatorAvgEntryPriceFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // 计算
                // 检查是否有仓位
                val totalLots = fragment.positionAdapter.items.sumOf { it.lots.toDoubleOrNull() ?: 0.0 }
                // Lots are summed as Double, so a row whose lots text does not parse counts as
                // zero; a zero total shows the dash placeholder instead of dividing.
                if (BigDecimal(totalLots.toString()).compareTo(BigDecimal.ZERO) == 0) {
                    // 无仓位，显示 --
                    fragment.binding.tvAvgEntryPrice.text = "--USDT"
                } else {
                    // 计算平均入场价格：总价值 / 总数量
                    var totalValue = BigDecimal.valueOf(0L)
                    fragment.positionAdapter.items.forEach {
                        val price = it.price.toDoubleOrNull() ?: 0.0
                        // Each row adds price × lots, with unparsable text read as 0; e.g. rows
                        // (100, 2 lots) and (130, 1 lot) give 330 over 3 lots, so the average is
                        // 110.
                        totalValue = totalValue.add(BigDecimal("${price * (it.lots.toDoubleOrNull() ?: 0.0)}"))
                    }
                    // Truncates to 8 places; the result is then formatted with the contract price
                    // precision, or 8 when kuMexInfo is null.
                    val avgPrice = totalValue.divide(BigDecimal(totalLots.toString()), 8, RoundingMode.DOWN)
                    // 格式化为USDT格式
                    val pricePrecision = fragment.kuMexInfo?.contractPricePrecision() ?: 8
                    fragment.binding.tvAvgEntryPrice.text = "${
                        MoneyFormatter.formatCrypto(fragment.binding.root.context, avgPrice, pricePrecision, fragment.kuMexInfo?.contractPricePrecision() ?: 8, true)
                    }USDT"
                }
            }

            else -> {
                // 添加仓位
                if (fragment.positionAdapter.items.size == 3) {
                    // 达到上限（3个），显示提示
                    PoloToast.show(
                        fragment.binding.root.context,
                        fragment.binding.root.context.getString(
                            R.string.calculation_add_positions_limit,
                            "3"
                        ),
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                } else {
                    fragment.refreshPositions(add = true)
                }
            }
        }
    }
}
