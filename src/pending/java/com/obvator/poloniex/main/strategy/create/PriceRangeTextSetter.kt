/*
 * Shows a price range as "lower ~ upper". It shows a single price when both ends are equal, and a
 * default empty-data string when there is no range.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R

internal fun StrategyCreateFragment.setPriceRangeText(pair: Pair<Double, Double>?) {
  if (pair != null) {
    val lowerText = FormatUtils.formatPrice(pair.first, false)
    val upperText = FormatUtils.formatPrice(pair.second, false)
    // For example, (1.5, 1.5) shows one price, while (1.5, 2.0) shows both prices joined by a
    // tilde.
    if (pair.first == pair.second) {
      binding.B.text = lowerText
    } else {
      binding.B.text = "$lowerText ~ $upperText"
    }
  } else {
    binding.B.setText(R.string.default_empty_data)
  }
}
