/*
 * Fetches the contract list and copies each entry's price, change and volume onto its
 * futureMarkets entry, then updates the search state and calls getWsSnapshots.
 */
package com.obvator.poloniex.main.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * 合约行情 - 更新合约市场的价格、涨跌幅和成交量
 */
class ContractQuoteBlock(private val vm: GlobalSearchVM) {
    suspend operator fun invoke(scope: CoroutineScope) = vm.futureRepository.fetchContractList()
        .asFlow()
        .catch { Timber.d(it.localizedMessage) }
        .collect { list ->
            list.forEach {
                // Entries whose s key has no market are skipped; a null dc leaves percentChange
                // null.
                vm.futureMarkets[it.s]?.apply {
                    price = it.c
                    percentChange = it.dc?.toDouble()
                    volume = it.qty
                }
            }
            GlobalSearchVM.updateSearchState(vm, false)
            vm.getWsSnapshots()
        }
}
