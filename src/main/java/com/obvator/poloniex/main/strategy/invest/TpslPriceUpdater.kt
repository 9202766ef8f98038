/*
 * When run, passes the pair's first and second strings to tpslPriceSheet.updatePrices, and does
 * nothing if the sheet is null or its bottomSheet is not showing.
 */
package com.obvator.poloniex.main.strategy.invest

class TpslPriceUpdater(
  private val fragment: StrategyInvestFragment,
  private val pair: Pair<String, String>
) : Runnable {

  override fun run() {
    fragment.tpslPriceSheet?.let { sheet ->
      if (sheet.bottomSheet.isShowing) {
        sheet.updatePrices(pair.first, pair.second)
      }
    }
  }
}
