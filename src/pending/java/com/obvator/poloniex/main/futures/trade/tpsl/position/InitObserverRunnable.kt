/*
 * When run, sets the fragment's progress view to 100, passing true as the second argument.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

internal class InitObserverRunnable(private val fragment: PartPositionTpSlFragment) : Runnable {
    override fun run() {
        fragment.binding.progressView.setCurrentProgress(100, true)
    }
}
