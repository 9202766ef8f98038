/*
 * Routes a two-argument callback by tag, with the first argument always cast to String; tag 0
 * updates price state with a mark-price flag, and other tags record a failure and show the error.
 */
package com.obvator.poloniex.main.strategy.create

class StrategyCreateCallbacks(
    val fragment: StrategyCreateFragment,
    val tag: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        val text = p1 as String
        when (tag) {
            0 -> {
                val isMarkPrice = p2 as Boolean
                val viewModel = fragment.viewModel as StrategyCreateViewModel
                viewModel.updateState(PriceStateUpdater(0, text, isMarkPrice))
            }
            else -> {
                val msg = p2 as String
                StrategyCreateFragment.trackStatusClick("failure")
                fragment.defaultOnError(text, msg)
            }
        }
    }
}
