/*
 * Wraps a fragment and a bundle so that a later run() fills that fragment's fields from the
 * bundle.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle

internal class StrategyCreateFragmentFillFromBundleRunnable(
    private val fragment: StrategyCreateFragment,
    private val bundle: StrategyCreateBundle
) : Runnable {
    override fun run() {
        fragment.fillFromBundle(bundle)
    }
}
