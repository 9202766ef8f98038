/*
 * Turns a percentage picked on the take-profit progress view into a take-profit price and writes
 * it into the activity's stop-profit input. It follows the stop-loss listener, but keeps the
 * picked value positive and leaves maintenance margin out of the margin term.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.main.futures.trade.utils.roundToScale
import com.obvator.poloniex.main.futures.trade.widget.PercentProgressView
import java.math.BigDecimal
import java.math.RoundingMode

class StopProfitPercentListener(private val activity: StopProfitLossDialogActivity) :
    PercentProgressView.OnPercentTabSelectedListener {

    override fun onPercentSelected(position: Double) {
        val isInverse = activity.kuMexInfo?.isInverse ?: false
        val ctVal = activity.kuMexInfo?.ctVal.decimalOrDefault("1")
        val qty = activity.position?.currentQty.decimalOrDefault("0")
        val posCost = activity.position?.posCost.decimalOrDefault("0")
        val posInit = activity.position?.posInit.decimalOrDefault("0")
        val posCross = activity.position?.posCross.decimalOrDefault("0")
        val posLoss = activity.position?.posLoss.decimalOrDefault("0")
        // Kept positive, so the margin term adds to the cost: position 0.5, posInit 100, posCross
        // 0, posLoss 0 and posCost 1000 give 1050.
        val positionBig = BigDecimal(position.toString())

        val price = if (isInverse) {
            // 计算反向合约止盈价格
            try {
                val rs = (posInit.add(posCross).subtract(posLoss).multiply(positionBig))
                    .add(posCost)
                // Divides quantity by the sum at scale 10 with HALF_UP, then multiplies by ctVal:
                // qty 10 gives 10 / 1050 = 0.0095238095.
                ctVal.multiply(qty.divide(roundToScale(8, rs), 10, RoundingMode.HALF_UP))
            } catch (e: ArithmeticException) {
                BigDecimal("0")
            } catch (e: NumberFormatException) {
                BigDecimal("0")
            }
        } else {
            // Divides the sum by ctVal times qty, rounded down: 1050 / 10 = 105. A zero product
            // throws ArithmeticException, which gives 0.
            try {
                // 计算正向合约止盈价格
                roundToScale(
                    8,
                    (posInit.add(posCross).subtract(posLoss).multiply(positionBig))
                        .add(posCost)
                ).divide(ctVal.multiply(qty), 10, RoundingMode.DOWN)
            } catch (e: ArithmeticException) {
                BigDecimal("0")
            } catch (e: NumberFormatException) {
                BigDecimal("0")
            }
        }
        // A zero or negative result, including the fallback 0, clears the field instead of showing
        // a price.
        activity.binding.viewStopProfitInput.currentText =
            if (price > BigDecimal.ZERO) price.toPlainString() else ""

        activity.binding.viewStopProfitInput.editText.clearFocus()
    }

}
