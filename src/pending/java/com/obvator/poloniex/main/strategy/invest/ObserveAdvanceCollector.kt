/*
 * True shows the advance group with its arrow turned 180 degrees; false hides the group and resets
 * the arrow.
 */
package com.obvator.poloniex.main.strategy.invest

import android.view.View

internal fun StrategyInvestFragment.observeAdvanceCollector(booleanValue: Boolean) {
    binding.groupAdvance.visibility = if (booleanValue) View.VISIBLE else View.GONE
    binding.ivAdvanceArrow.rotation = if (booleanValue) 180f else 0f
}
