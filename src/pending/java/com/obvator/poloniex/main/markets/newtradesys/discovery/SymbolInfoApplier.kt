/*
 * Stores each symbol info list. On the first non-null list, it subscribes to a risk limit stream
 * composed with RepeatUtil.poll at 3 seconds. Each emission refreshes the position count, the unit
 * rate and the rate on every choice. Each emission reads the current symbolInfoList and rates, so
 * later lists and tickers from the loaders feed into it.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.utils.RepeatUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.concurrent.TimeUnit

fun MarketDiscoveryViewModel.applySymbolInfoList(list: List<SymbolInfo>?) {
    symbolInfoList = list
    // start polling only once, after the first non-null symbol list
    if (list != null && !oldInit) {
        // Set before subscribing, so later lists never add a second subscription.
        oldInit = true
        disposables.add(
            tradeSystemRepository.getRiskLimit(10).map { coin ->
                coin
            }.toFlowable(
                BackpressureStrategy.LATEST
            ).compose(RepeatUtil.poll(3, TimeUnit.SECONDS)).subscribe(Consumer {
                // Counts only the positions whose size is not zero.
                alreadyNumber = it.positions.count { it.size != 0f }
                changeRate = it.unitRateCfg.getUnitRate(sharedPreferences.getCurrency())

                // Every known symbol starts at 0, and ticker prices overwrite it. For example,
                // symbols A and B with ticker A at 2.5 give A=2.5 and B=0.
                val map = mutableMapOf<String, Float>().apply {
                    symbolInfoList?.forEach {
                        this[it.symbol] = 0f
                    }
                    rates?.forEach {
                        this[it.symbol] = it.lastPrice
                    }
                }

                for (symbolSelectChoices in symbolSelectChoicesList) {
                    if (null != symbolSelectChoices.choiceInfoList) {
                        for (coinSelectInfo in symbolSelectChoices.choiceInfoList) {
                            // Choices missing from both lists get 0.
                            val rate = map[coinSelectInfo.choiceName] ?: 0f
                            coinSelectInfo.rate = rate.toDouble()
                        }
                    }
                }
            }, { e: Throwable? -> Timber.d("getRiskLimit err") })
        )

    }

    // Runs on every call, null lists included.
    setupPreCoinList()
}
