/*
 * Polls the futures contract list for a symbol every 3 seconds and pushes the last and index price
 * of the first contract into the strategy manager as strings.
 */
package com.obvator.poloniex.main.strategy.detail

import com.obvator.poloniex.utils.RepeatUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 *  加载最近的价格
 */
internal class LatestPriceLoader(private val viewModel: StrategyBotDetailViewModel,
                                 private val symbol:String
) {
    suspend fun load() {
        val quotes =
            viewModel.futuresRepository.fetchContractList(symbol).asFlow()
        // Poll every 3 seconds; errors are only logged
        RepeatUtil.poll(quotes.catch { e -> Timber.i(e) }, 3000L)
            .collect {
                val last = it.getOrNull(0)
                // An empty list gives no update, so the prices set earlier stay in place.
                if (last != null) {
                    val newestPrice = last.c.toString()
                    val indexPrice = last.mPx.toString()
                    viewModel.strategyManager.updateLatestPrice(newestPrice, indexPrice)
                }
            }
    }
}
