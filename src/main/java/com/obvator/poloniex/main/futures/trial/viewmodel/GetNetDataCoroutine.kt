package com.obvator.poloniex.main.futures.trial.viewmodel

import com.obvator.poloniex.main.activity.cm.wallet.WalletCallback3
import com.obvator.poloniex.main.futures.trade.order.Function3Adapter
import io.reactivex.Observable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Loads the contracts, the futures trial coupon that netDataKey names and the open positions; the
 * zipper (WalletCallback3 4) keeps the coupon as rewardDetail, the trial positions and the contracts
 * the coupon may open as popData. Then the leverage limits are worked out again. An unknown key
 * leaves rewardDetail null.
 */
internal suspend fun FutureCouponPlaceOrderViewModel.getNetDataCoroutine() {
    val reward = newTradeSystemRepository.queryAssetsByIds(listOf("6")).map { rewards -> rewards.first { it.rewardId == netDataKey } }
    Observable.zip(futureRepository.getKuMexInfos(), reward, futureRepository.getPositions(), Function3Adapter(WalletCallback3(this, 4), 0))
        .asFlow()
        .catch { Timber.d(it.localizedMessage) }
        .collectLatest { updateInputLeverage() }
}
