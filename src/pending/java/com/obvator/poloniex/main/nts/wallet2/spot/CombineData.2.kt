package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow

/**
 * onEach requests spot balances for every assets emission before combining.
 */
@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
internal suspend fun WalletSpotNewViewModel.combineData() {
    // Nothing is emitted until all five sources produce a value. Currencies are refetched only
    // when isFullySignedIn flips, and flatMapLatest cancels the previous request. A source whose
    // error catch {} swallows before its first item keeps combine silent.
    combine(
        assetsManager.observeAssets().onEach { walletData ->
            getSpotBalance(walletData)
        },
        sessionManager.observeSession()
            .asFlow()
            .distinctUntilChangedBy { it.isFullySignedIn }
            .flatMapLatest { getCurrenciesFlow(it) },
        NTSCurrencyManager.observeNtsCurrencies(ntsCurrencyManager)
            .subscribeOn(Schedulers.io())
            .asFlow()
            .catch { },
        newTradeSystemRepository.getEarnPrivateProductList()
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .asFlow()
            .catch { },
        walletManager.state,
    ) { spotBalances, currencies, ntsCurrencies, earnProducts, walletState ->
    }
        .collectLatest {}
}
