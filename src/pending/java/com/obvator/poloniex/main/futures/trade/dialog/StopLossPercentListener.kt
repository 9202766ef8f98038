/*
 * Turns a percentage picked on the stop-loss progress view into a stop-loss price and writes it
 * into the activity's stop-loss input. Position and contract fields are read from the activity on
 * each selection. A result that is not above zero, or a division that fails, leaves the input
 * empty.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.main.futures.trade.utils.roundToScale
import com.obvator.poloniex.widget.StopLossPercentProgressView
import java.math.BigDecimal
import java.math.RoundingMode

class StopLossPercentListener(private val activity: StopProfitLossDialogActivity) :
    StopLossPercentProgressView.OnPercentTabSelectedListener {

    override fun onPercentSelected(position: Double) {
        // Missing contract info counts as a linear contract.
        val isInverse = activity.kuMexInfo?.isInverse ?: false
        val ctVal = activity.kuMexInfo?.ctVal.decimalOrDefault("1")
        val qty = activity.position?.currentQty.decimalOrDefault("0")
        val posCost = activity.position?.posCost.decimalOrDefault("0")
        val posInit = activity.position?.posInit.decimalOrDefault("0")
        val posMaint = activity.position?.posMaint.decimalOrDefault("0")
        val posCross = activity.position?.posCross.decimalOrDefault("0")
        val posLoss = activity.position?.posLoss.decimalOrDefault("0")
        // The picked value is negated, so the margin term lowers the cost: position 0.5, posInit
        // 100, posMaint 10, posCross 0, posLoss 0 and posCost 1000 give 1000 - 45 = 955.
        val positionBig = BigDecimal((-1 * position).toString())

        val price = if (isInverse) {
            // 计算反向合约止损价格
            //（初始保证金-维持保证金+追加保证金-未实现亏损）
            val initMarginSubMaintenMarginAddMarginAndLost = posInit.subtract(posMaint).add(posCross).subtract(posLoss)
            try {
                val rs = (positionBig.multiply(initMarginSubMaintenMarginAddMarginAndLost))
                    .add(posCost)
                // For inverse contracts, quantity is divided by that sum at scale 10 with HALF_UP,
                // then multiplied by ctVal: qty 10 gives 10 / 955 = 0.0104712042. A zero sum
                // throws ArithmeticException, which yields 0.
                ctVal.multiply(qty.divide(roundToScale(8, rs), 10, RoundingMode.HALF_UP))
            } catch (e: NumberFormatException) {
                BigDecimal("0")
            } catch (e: ArithmeticException) {
                BigDecimal("0")
            }
        } else {
            // For linear contracts, the sum is divided by ctVal times qty, rounded down: 955 / 10
            // = 95.5. A qty of 0 divides by zero and falls back to 0.
            try {
                // 计算正向合约止损价格
                roundToScale(
                    8,
                    (positionBig.multiply(posInit.subtract(posMaint).add(posCross).subtract(posLoss)))
                        .add(posCost)
                ).divide(ctVal.multiply(qty), 10, RoundingMode.DOWN)
            } catch (e: NumberFormatException) {
                BigDecimal("0")
            } catch (e: ArithmeticException) {
                BigDecimal("0")
            }
        }
        activity.binding.viewStopLossInput.currentText =
            if (price > BigDecimal.ZERO) price.toPlainString() else ""
        activity.binding.viewStopLossInput.editText.clearFocus()
    }

}
