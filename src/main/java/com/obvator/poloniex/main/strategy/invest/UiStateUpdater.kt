/*
 * Turns one value into a UiState change. Mode decides which type the value must have and which
 * field a copy of the given state receives.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.future.UserFeeRate
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.RiskLimitBean
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.strategy.RankItem

class UiStateUpdater(private val value: Any?, private val mode: Int) :
    (StrategyInvestViewModel.UiState) -> StrategyInvestViewModel.UiState {
    override fun invoke(state: StrategyInvestViewModel.UiState): StrategyInvestViewModel.UiState {
        when (mode) {
            0 -> {
                return state.copy(investAmount = value as String)
            }
            1 -> {
                // Detail and leverage are set together, so choosing a ranked item also resets
                // leverage to that item's lever.
                value as RankItem
                return state.copy(detail = value, leverage = value.lever)
            }
            2 -> {
                value as Session
                return state.copy(isLogin = value.isFullySignedIn)
            }
            3 -> {
                return state.copy(balance = value as KuMexBalance)
            }
            4 -> {
                return state.copy(kuMexInfo = value as KuMexInfo)
            }
            5 -> {
                // Only cross-margin risk limits are offered here
                val list = value as List<RiskLimitBean>
                // For example, a list with one CROSS entry and one ISOLATED entry keeps only the
                // CROSS one. An empty list, or a list with no CROSS entry, gives an empty list.
                val filter = list.filter {
                    it.mgnMode == "CROSS"
                }
                return state.copy(riskLimitList = filter)
            }
            6 -> {
                return state.copy(hasSignAgreement = (value as Boolean))
            }
            else -> {
                // Any mode outside 0 to 6 expects a UserFeeRate and keeps only its maker fee rate,
                // as a Double.
                value as UserFeeRate
                return state.copy(userFeeRate = value.makerFeeRate.toDouble())
            }
        }
    }
}
