/*
 * Shows each received string pair by posting a ShowPairRunnable to the root view. invoke returns
 * without waiting, and the runnable runs later on the view's UI thread.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.CoroutineScope

class PairCollector12(
    private val scope: CoroutineScope,
    private val fragment: StrategyInvestFragment,
) : suspend (Pair<String, String>) -> Unit {
    override suspend fun invoke(value: Pair<String, String>) {
        fragment.binding.root.post(
            ShowPairRunnable(
                fragment,
                value
            )
        )
    }
}
