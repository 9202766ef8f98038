/*
 * Converts a progress-bar position into a share of the page's position quantity and writes it,
 * formatted by MoneyFormatter, into the fragment's amount input.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.view.DesignMultiSegmentProgressView
import java.math.BigDecimal
import java.math.RoundingMode

class PartPositionTpSlProgressListener(private val fragment: PartPositionTpSlFragment) : DesignMultiSegmentProgressView.OnProgressChangeListener {
    override fun onProgressChanged(progress: Int) {
        val pageParam = fragment.pageParam
        // With no page params or no quantity, the amount input keeps its current text.
        if (pageParam != null) {
            val qty = pageParam.qty
            if (qty != null) {
                // Using the absolute size keeps the result positive for negative quantities: qty
                // -2.5 at progress 40 gives 2.5 × 40 / 100 = 1.00000000, with digits past 8
                // decimals truncated.
                val abs = qty.abs()
                if (abs != null) {
                    // Share of the position quantity picked on the progress bar, in percent
                    val multiply = abs.multiply(BigDecimal.valueOf(progress.toLong()))
                        .divide(BigDecimal.valueOf(100), 8, RoundingMode.DOWN)
                    val text = fragment.binding.amountInput
                    text.setCurrentText(MoneyFormatter.format(
                        fragment.binding.root.context,
                        multiply.abs(),
                        0,
                        0,
                        false, false))
                }
            }
        }
    }
}
