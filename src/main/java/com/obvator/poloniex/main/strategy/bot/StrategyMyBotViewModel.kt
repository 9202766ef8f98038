/*
 * Holds UiState for the my-bot container, whose runningCount starts as null through
 * defaultUiState.
 */
package com.obvator.poloniex.main.strategy.bot

import android.app.Application
import com.belbetor.common.BaseViewModel
import javax.inject.Inject

class StrategyMyBotViewModel @Inject constructor(application: Application) : BaseViewModel<StrategyMyBotViewModel.UiState>(application) {
    data class UiState(
        val runningCount: Int? = null
    )
    override fun defaultUiState() = UiState()

}
