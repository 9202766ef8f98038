/*
 * Reacts to text changes in the liquidation-price inputs: every type refreshes the fragment's
 * button state, and all types except 1 also refresh the converted amount, in that order.
 */
package com.obvator.poloniex.main.futures.trade.calculator

/**
 * 输入监听器
 */
class LiqPriceInputListener(
    private val fragment: FutureCalculatorLiqPriceFragment,
    private val type: Int
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (type) {
            0 -> {
                fragment.updateButtonState()
                fragment.updateConvertedAmount()
            }

            1 -> {
                fragment.updateButtonState()
            }

            else -> {
                fragment.updateButtonState()
                fragment.updateConvertedAmount()
            }
        }
    }
}
