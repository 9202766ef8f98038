/*
 * Works out the close price needed to reach a profit target in the futures calculator, or switches
 * the calculator between its two input modes, depending on the mode it was built with. In mode 0
 * it reads the entry price, the profit or ratio input, the open amount and the leverage seekbar
 * from the fragment's binding. It writes the formatted result to tvClosePrice. The other mode
 * flips the fragment's shared isPnlMode flag. Every path ends with the click-tracking call.
 */
package com.obvator.poloniex.main.futures.trade.calculator

import android.view.View
import com.velrivex.design.utils.MoneyFormatter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal
import java.math.BigDecimal.ONE
import java.math.BigDecimal.ZERO
import java.math.RoundingMode

class TargetPriceClickListener(
    private val fragment: FutureCalculatorTargetPriceFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // Mode 0 calculates the target price, any other mode toggles the input mode
            0 -> with(fragment) {
                var target: BigDecimal? = null
                if (isPnlMode) {
                    // A zero entry price would make the quantity branch that divides by price
                    // fail, so this returns early with a placeholder.
                    val enteredPrice = binding.inputEntryPrice.currentText.toBigDecimal()
                    if (enteredPrice.compareTo(ZERO) == 0) {
                        binding.tvClosePrice.text = "-- USDT"
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    } else {
                        val direction = isPriceInputReady

                        val pnl = binding.inputPnlOrRatio.currentText.toBigDecimal()
                        val price = binding.inputEntryPrice.currentText.toBigDecimal()
                        val amount = binding.inputOpenAmount.currentText

                        // Converts the open amount to contracts; a null kuMexInfo falls back to
                        // flag 1, ctVal 1 and precision 8. Example for the last branch: amount
                        // 100, price 50, ctVal 0.01 gives 2 / 0.01 = 200.
                        val qty = when (kuMexInfo?.amountUnitFlag ?: 1) {
                            1 -> amount
                                .toBigDecimal()
                                .divide(kuMexInfo?.ctVal ?: ONE, kuMexInfo?.contractAmountPrecision() ?: 8, RoundingMode.DOWN)
                            2 -> amount.toBigDecimal()
                            else -> amount
                                .toBigDecimal()
                                .divide(binding.inputEntryPrice.currentText.toBigDecimal(), 8, RoundingMode.DOWN)
                                .divide(kuMexInfo?.ctVal ?: ONE, kuMexInfo?.contractAmountPrecision() ?: 8, RoundingMode.DOWN)
                        }
                        // A zero quantity would divide by zero, so target stays null.
                        if (qty.compareTo(ZERO) != 0) {
                            // target = price + pnl / (±qty × ctVal). Example: pnl 10, qty 200,
                            // ctVal 0.01 gives 10 / 2 = 5, so 55 when direction is true and 45
                            // otherwise.
                            target = pnl
                                .divide((if (direction) ONE else BigDecimal(-1)) * qty * (kuMexInfo?.ctVal ?: ONE), 8, RoundingMode.DOWN)
                                .add(price)
                        }
                    }
                } else {
                    val direction = isPriceInputReady
                    // The ratio is entered as a percentage, so 20 becomes 0.2.
                    val profitAmount = binding.inputPnlOrRatio.currentText.toBigDecimal().divide(BigDecimal(100))
                    val price = binding.inputEntryPrice.currentText.toBigDecimal()
                    val leverage = binding.seekbar.progress

                    val volume = profitAmount * price * (if (direction) ONE else BigDecimal(-1))
                    // target = price + ratio × price × sign / leverage. Example: 0.2, 50 and
                    // leverage 10 give 51. Zero seekbar progress leaves target null.
                    if (leverage != 0) {
                        target = volume.divide(BigDecimal.valueOf(leverage.toLong()), 8, RoundingMode.DOWN).add(price)
                    }
                }
                // Negative targets are shown as zero, and a null target is passed to the formatter
                // unchanged.
                binding.tvClosePrice.text = MoneyFormatter.formatCrypto(binding.root.context, target?.let { if (it >= ZERO) target else ZERO }, kuMexInfo?.contractPricePrecision() ?: 8, kuMexInfo?.contractPricePrecision() ?: 8, true, true) + " USDT"
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                fragment.isPnlMode = !fragment.isPnlMode
                // The views are refreshed after the flip so they match the new mode.
                fragment.refreshInputMode()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
