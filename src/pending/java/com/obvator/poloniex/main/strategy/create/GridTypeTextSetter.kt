/*
 * Shows the label for a grid-type index: 0 gives arithmetic, 1 geometric; any other index throws.
 */
package com.obvator.poloniex.main.strategy.create

import com.obvator.poloniex.R

internal fun StrategyCreateFragment.setGridTypeText(value: Int) {
  binding.D.text = listOf(
    getString(R.string.arithmetic),
    getString(R.string.geometric)
  )[value]
}
