/*
 * Runs on input changes and ignores the typed text, re-reading the fragment instead. It always
 * refreshes the confirm button and, outside mode 1, the estimated value.
 */
package com.obvator.poloniex.main.futures.trade.calculator

class TargetPriceInputCallback(
    private val fragment: FutureCalculatorTargetPriceFragment,
    private val mode: Int
) : (String) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") text: String) {
        with(fragment) {
            updateConfirmButton()
            // Mode 1 only refreshes the confirm button
            if (mode != 1) {
                updateEstimatedValue()
            }
        }
    }
}
