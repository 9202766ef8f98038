/*
 * Sorts a list of pair rates into three groups: currencies priced in USDT, fiat currencies priced
 * from USD, and the single USDT-to-USD rate. Each update runs as a coroutine, builds fresh maps
 * locally, swaps them into the shared maps and then publishes a copied snapshot to ratesProcessor.
 * Subscribers only see snapshots emitted after they subscribe, because a PublishProcessor does not
 * replay.
 */
package com.obvator.poloniex.main.rates

import com.velrivex.poloniex.domain.model.ExchangeRate
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ExchangeRateCacheManager {

    /**
     * A parallelism of one on a lazily created scope lets each launch run only after the previous
     * one has finished.
     */
    private val scope = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1)) }
    internal val usdtRates = ConcurrentHashMap<String, String>()
    internal val fiatRates = ConcurrentHashMap<String, String>()
    internal var usdtToUsdRate: String = "1"
    val ratesProcessor = PublishProcessor.create<ExchangeRateCache>()

    /**
     * Each call replaces every cached rate, one call at a time in call order: pairs absent from rates are
     * dropped, and USDT-to-USD falls back to "1".
     */
    fun onUpdated(rates: List<ExchangeRate>) {
        scope.value.launch {
            val newUsdt = hashMapOf<String, String>()
            val newFiat = hashMapOf<String, String>()
            var newUsdtToUsd = "1"
            rates.forEach { rate ->
                val pair = rate.pair.split("_")
                if (pair.size == 2) {
                    val base = pair[0]
                    val target = pair[1]
                    // Branch order matters: "BTC_USDT" sets newUsdt["BTC"], "USD_EUR" sets
                    // newFiat["EUR"], and only "USDT_USD" reaches the last branch.
                    if (target == "USDT") {
                        newUsdt[base] = rate.rate
                    } else if (base == "USD") {
                        newFiat[target] = rate.rate
                    } else if (base == "USDT" && target == "USD") {
                        newUsdtToUsd = rate.rate
                    }
                }
            }
            usdtRates.clear()
            usdtRates.putAll(newUsdt)
            fiatRates.clear()
            fiatRates.putAll(newFiat)
            usdtToUsdRate = newUsdtToUsd
            // toMap copies the maps, so the emitted snapshot is not changed by later updates.
            ratesProcessor.onNext(ExchangeRateCache(
                    currencyToUsdtRates = usdtRates.toMap(),
                    usdToFiatRates = fiatRates.toMap(),
                    usdtToUsdRate = usdtToUsdRate
            ))
        }
    }
}
