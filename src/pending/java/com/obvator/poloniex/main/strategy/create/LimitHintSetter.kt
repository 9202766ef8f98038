/*
 * Turns a nullable minimum amount into a hint and clears the hint on null.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.utils.FormatUtils
import java.math.RoundingMode

internal fun StrategyCreateFragment.setLimitHint(value: Double?) {
  // Rounding up keeps the shown minimum from understating the value.
  binding.e.hint = if (value != null) {
    "≥ ${FormatUtils.formatWithPattern(value, 4, true, true, RoundingMode.UP)} USDT"
  } else {
    ""
  }
}
