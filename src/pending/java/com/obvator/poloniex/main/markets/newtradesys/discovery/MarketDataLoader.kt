package com.obvator.poloniex.main.markets.newtradesys.discovery

import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

suspend fun MarketDiscoveryViewModel.loadMarketData() {
    // catch only logs and completes the flow. After an error, no further market data arrives.
    tradeSystemRepository.getTradeLimitInfo().subscribeOn(Schedulers.io()).asFlow()
        .catch { Timber.e(it) }.collectLatest { marketBean ->
        collectMarketBean(marketBean)
    }
}
