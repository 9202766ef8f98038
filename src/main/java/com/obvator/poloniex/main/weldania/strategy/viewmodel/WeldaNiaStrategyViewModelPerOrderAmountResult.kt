/*
 * Hides the loading dialog, then sends the returned per-order amount to the view in a grid dialog
 * effect.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import com.velrivex.poloniex.domain.model.GridPerOrderAmount
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect

internal suspend fun WeldaNiaStrategyViewModel.perOrderAmountResult(data: GridPerOrderAmount) {
    hideLoadingDialog()
    effectChannel.send(StrategyEffect.CreateGridDialog(data.perOrderAmount))
}
