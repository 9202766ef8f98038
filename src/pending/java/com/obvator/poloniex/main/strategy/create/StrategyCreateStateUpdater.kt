/*
 * Reduces a StrategyCreateViewModel.UiState according to a tag: each branch casts the payload and
 * returns a copy with only its matching fields replaced. Tag 0 applies trend, run type, leverage,
 * and the trigger, take-profit and stop-loss prices with their mark-price flags. Tags 1 to 6 set
 * grid number, taker fee, login, balance, info and agreement flag. Any other tag sets the maker
 * fee. The nullable casts in branches 1, 2 and 6 let a null payload clear the field, while a null
 * payload in the other branches throws.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.future.UserFeeRate
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle

class StrategyCreateStateUpdater(
    val payload: Any?,
    val tag: Int,
) : (StrategyCreateViewModel.UiState) -> StrategyCreateViewModel.UiState {

    override fun invoke(state: StrategyCreateViewModel.UiState): StrategyCreateViewModel.UiState {
        return when (tag) {
            0 -> {
                val bundle = payload as StrategyCreateBundle
                val trendType = bundle.trendType
                val runType = bundle.runType
                val leverage = bundle.lever
                // Symbol, price range, grid number and investment amount are not in this copy, so
                // they keep their current values.
                state.copy(
                    trendType = trendType,
                    triggerPrice = bundle.triggerPrice,
                    isTriggerMarkPrice = bundle.isTriggerMarkPrice,
                    tpPrice = bundle.tpPrice,
                    isTpMarkPrice = bundle.isTpMarkPrice,
                    slPrice = bundle.slPrice,
                    isSlMarkPrice = bundle.isSlMarkPrice,
                    leverage = leverage,
                    runType = runType,
                )
            }
            1 -> {
                val maxNum = payload as Int?
                state.copy(gridNum = maxNum)
            }
            2 -> {
                val takerFeeRate = payload as Double?
                state.copy(takerFeeRate = takerFeeRate)
            }
            3 -> {
                val session = payload as Session
                // isLogin mirrors Session.isFullySignedIn.
                state.copy(isLogin = session.isFullySignedIn)
            }
            4 -> {
                val balancePair = payload as KuMexBalance
                state.copy(balance = balancePair)
            }
            5 -> {
                val info = payload as KuMexInfo
                state.copy(info = info)
            }
            6 -> {
                val hasSignAgreement = payload as Boolean?
                state.copy(hasSignAgreement = hasSignAgreement)
            }
            else -> {
                val feeRate = payload as UserFeeRate
                // Only makerFeeRate is taken from UserFeeRate; takerFeeRate changes only through
                // tag 2.
                state.copy(makerFeeRate = feeRate.makerFeeRate.toDouble())
            }
        }
    }
}
