/*
 * Mirrors ticker and exchange-rate streams from the repository into state flows assigned from
 * outside. The repository and both flows are lateinit, so all three must be set before any method
 * runs. testRate reads the ticker flow to log a USDT price for each symbol.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.utils.PriceUtils
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class AssetsManager {
    lateinit var newTradeSystemRepository:NewTradeSystemRepository
    lateinit var symbolTickersFlow: MutableStateFlow<List<SymbolTicker>>
    lateinit var exchangeRates: MutableStateFlow<List<ExchangeRate>>

    /**
     * No catch here, so a ticker error is thrown to whoever collects.
     */
    fun get24hTicker(): Flow<List<SymbolTicker>> {
        return newTradeSystemRepository.get24hTicker().subscribeOn(Schedulers.io())
            .asFlow()
            .onEach { symbolTickersFlow.value = it }
    }

    /**
     * Errors are logged and end the flow, and exchangeRates keeps its last list.
     */
    fun getExchangeRate(): Flow<List<ExchangeRate>> {
        return newTradeSystemRepository.getExchangeRate().subscribeOn(Schedulers.io())
            .asFlow()
            .catch { e ->
                Timber.d("assertManager 捕获异常2 ${e}")
            }
            .onEach { exchangeRates.value = it }
    }

    suspend fun refresh(){
        // collectLatest suspends until the ticker flow completes, so exchange rates are collected
        // only after that. A ticker error stops the exchange-rate call from running.
        get24hTicker().collectLatest { }

        getExchangeRate().collectLatest { }
    }

    // Logs each symbol's base currency price converted to USDT
    suspend fun testRate() {

        newTradeSystemRepository.observeAccountStatusDefault().subscribeOn(Schedulers.io())
            .asFlow()
            .catch {
                Timber.d("getSymbolInfoList error")
            }
            .collectLatest {
                it.forEach {
                    val name = it.baseCurrencyName
                    // Uses whatever ticker list the flow holds at that moment, which may be empty
                    // before tickers arrive.
                    val usdPrice = PriceUtils.getUsdPrice(name, symbolTickersFlow.value)
                    Timber.d("hcc ${name} 转 USDT;汇率 =${usdPrice.toPlainString()}")
                }
            }

    }

}
