package com.obvator.poloniex.main.markets.newtradesys.discovery

import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow

private suspend fun MarketDiscoveryViewModel.getMarketChangeData() {
    // Errors are dropped silently and end the flow; changeList keeps its last value.
    tradeSystemRepository.queryPageStats(null, null, 5).subscribeOn(Schedulers.io()).asFlow().catch {}
        .collect {
            // update replaces only changeList and keeps the other state fields.
            mutableState.update { state ->
                state.copy(
                    changeList = it.dataList
                )
            }
        }
}
