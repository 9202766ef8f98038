/*
 * Wraps a bundle so that invoking the action asks the fragment's strategy manager to create a
 * manual strategy from it.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle

class CreateManualAction(
  private val fragment: StrategyInvestFragment,
  private val bundle: StrategyCreateBundle
){

  suspend operator fun invoke() {
    fragment.strategyManager.createManual(bundle)
  }
}
