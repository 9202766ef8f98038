package com.obvator.poloniex.main.futures.trial.viewmodel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Loads the futures trial coupons and keeps the one netDataKey names as rewardDetail, then works
 * out the leverage limits again. An unknown key leaves rewardDetail null.
 */
internal suspend fun FutureCouponPlaceOrderViewModel.getNetDataCoroutine() {
    newTradeSystemRepository.queryAssetsByIds(listOf("6"))
        .asFlow()
        .catch { Timber.d(it.localizedMessage) }
        .collectLatest { rewards ->
            mutableState.update { state -> state.copy(rewardDetail = rewards.find { it.rewardId == netDataKey }) }
            updateInputLeverage()
        }
}
