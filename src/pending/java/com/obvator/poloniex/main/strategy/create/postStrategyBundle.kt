/*
 * Queues syncCreateBundleUi on the root view, so the bundle is applied later rather than
 * immediately.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle

internal fun StrategyCreateFragment.postStrategyBundle(strategy: StrategyCreateBundle) {
    binding.root.post { syncCreateBundleUi(strategy) }
}
