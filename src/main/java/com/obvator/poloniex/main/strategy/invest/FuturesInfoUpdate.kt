/*
 * Stores futures info in state, then starts balance collection for a logged-in user.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.model.KuMexInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun StrategyInvestViewModel.updateFuturesInfo(futuresInfo: KuMexInfo) {
    updateState(UiStateUpdater(futuresInfo, 4))
    // Null means logged out; each logged-in call starts another balance collector.
    if (state.value.isLogin ?: false) {
        viewModelScope.launch {
            collectBalance()
        }
    }
}
