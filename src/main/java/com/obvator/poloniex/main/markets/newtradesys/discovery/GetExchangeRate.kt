/*
 * Updates the view model's exchangeRate and changeRate on every trade-status emission, observed on
 * the IO scheduler, then launches reloads of symbol info and market data.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.nts.findUsdPrice
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import java.math.BigDecimal

internal suspend fun MarketDiscoveryViewModel.getExchangeRate() {
    // The empty catch swallows stream errors, which ends collection without logging.
    newTradeSystemRepository.observeTradeStatus(true).subscribeOn(Schedulers.io()).asFlow().catch { }.collect {
        val exchange = it.findUsdPrice(sharedPreferences.getCurrency())
        if (exchange.first) {
            exchangeRate = exchange.second
            viewModelScope.launch {
                getSymbolInfoList()
            }
        } else {
            // Without a USD price the rate falls back to zero, and the symbols still reload.
            exchangeRate = BigDecimal.ZERO
            viewModelScope.launch {
                getSymbolInfoList()
            }
        }
        changeRate = PriceUtils.getFiatRate(sharedPreferences.getCurrency(), it)
        viewModelScope.launch {
            getMarketData()
        }
    }
}
