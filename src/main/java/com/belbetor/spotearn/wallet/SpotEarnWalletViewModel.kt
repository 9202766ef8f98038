/*
 * Builds the state for a spot-earn wallet screen by merging five independent streams into one
 * state object. The init block starts one coroutine per source on the default dispatcher: the
 * asset list with its USDT profits, the BTC balance, trade rates that give a BTC-to-fiat rate, the
 * show-amount flag, and ticker icons. Each collector copies only its own fields into the shared
 * state, so emissions can arrive in any order. Failures from the two spot-earn streams are not
 * stored in the state; they go out as one-shot toast events through a channel.
 */
package com.belbetor.spotearn.wallet

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.TickerIcon
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.velrivex.poloniex.domain.utils.defaultPair
import com.velrivex.poloniex.domain.wallet.WalletManager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isDarkThemeEnabled
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext

/**
 * The fixed fiat currency code given here both seeds the state and picks the USD-to-fiat pair in
 * the rate calculation.
 */
class SpotEarnWalletViewModel(
    application: Application,
    private val spotEarnManager: SpotEarnManager,
    private val ntsRepository: NewTradeSystemRepository,
    private val walletManager: WalletManager,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,
    private val fiatCurrency: String
) : BaseViewModel<SpotEarnWalletViewModel.UiState>(application) {

    /**
     * Nullable fields stay null until their stream first emits, so consumers must read null as not
     * loaded yet; the profits are in USDT while the total is in BTC.
     */
    data class UiState(
        val totalBtcValue: Money?,
        val showAmount: Boolean,
        val assetList: List<SpotEarnAssetItem>?,
        val btcToFiatRate: BigDecimal?,
        val fiatCurrency: String,
        val tickerIcons: List<TickerIcon>?,
        val isDark: Boolean,
        val lastDayProfitUSDT: Money?,
        val totalProfitUSDT: Money?
    )

    /**
     * A rendezvous channel, so each send waits until a collector of toastFlow takes the pair, and
     * each error reaches one collector only.
     */
    private val toastChannel = Channel<Pair<Int, String>>()
    val toastFlow = toastChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // The assets and their profits in USDT; the BTC total comes from the balance
                // stream below.
                spotEarnManager.getSpotEarnAssetList().collectLatest { response ->
                    response.onSuccess { result ->
                        mutableState.update { currentState ->
                            currentState.copy(
                                assetList = result.assets,
                                lastDayProfitUSDT = result.lastDayProfit?.usdtAmount?.let { Money(it, "USDT") },
                                totalProfitUSDT = result.totalProfit?.usdtAmount?.let { Money(it, "USDT") }
                            )
                        }
                    }.onFailure { code, message ->
                        sendToastError(code, message.orEmpty())
                    }
                }
            }
        }
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // collectLatest cancels work on an older balance when a newer one arrives; a
                // successful Money value replaces the total as it is.
                spotEarnManager.getSpotEarnBtcBalance().collectLatest { response ->
                    response.onSuccess { result ->
                        mutableState.update { currentState ->
                            currentState.copy(
                                totalBtcValue = result
                            )
                        }
                    }.onFailure { code, message ->
                        sendToastError(code, message.orEmpty())
                    }
                }
            }
        }

        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // Every new trade list recomputes the rate from scratch, so a list that lacks a
                // pair replaces an earlier good rate with the fallback.
                ntsRepository.observeTradeStatus(true).asFlow().collectLatest { tradeList ->
                    // BTC -> USDT -> USD -> fiat currency, each step looked up in the exchange rates
                    val fiatRate = if ("BTC" == "USDT") {
                        "1"
                    } else {
                        tradeList.firstOrNull { it.pair == "BTC_USDT" }?.rate
                    }
                    val usdtToUSDRate = tradeList.firstOrNull { it.pair == "USDT_USD" }?.rate
                    // Both base rates must be present and non-empty; otherwise the state gets
                    // defaultPair.second.
                    val btcToFiatRate = if (!fiatRate.isNullOrEmpty() && !usdtToUSDRate.isNullOrEmpty()) {
                        // For USD no lookup is needed, so the factor is 1; any other fiat takes
                        // the pair that converts USD into it.
                        val currencyRate = if (fiatCurrency == "USD") "1" else
                            tradeList.firstOrNull { it.pair == "USD_$fiatCurrency" }?.rate
                        if (!currencyRate.isNullOrEmpty()) {
                            // Example: BTC_USDT 60000, USDT_USD 1 and USD_EUR 0.9 for a euro
                            // wallet give 60000 × 1 × 0.9 = 54000.0. Each rate string must parse
                            // as a number, or toBigDecimal throws NumberFormatException.
                            fiatRate.toBigDecimal().times(usdtToUSDRate.toBigDecimal())
                                .times(currencyRate.toBigDecimal())
                        } else {
                            // Reached when both base rates exist but the USD-to-fiat pair is
                            // absent or empty.
                            defaultPair.second
                        }
                    } else {
                        defaultPair.second
                    }

                    // update retries its copy if another collector changed the state meanwhile, so
                    // fields set by the other streams are kept.
                    mutableState.update { currentState ->
                        currentState.copy(
                            btcToFiatRate = btcToFiatRate
                        )
                    }
                }
            }
        }
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // Each emission is taken as the show-amount flag; until the first one arrives, the
                // default of true holds.
                walletManager.walletFlow.collectLatest { showAmount ->
                    mutableState.update { currentState ->
                        currentState.copy(
                            showAmount = showAmount as Boolean
                        )
                    }
                }
            }
        }
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // Each icon list from the public markets publisher replaces the previous list
                // whole.
                publicMarketsManager.processor.asFlow().collectLatest { tickerIcons ->
                    mutableState.update { currentState ->
                        currentState.copy(tickerIcons = tickerIcons)
                    }
                }
            }
        }
    }

    private fun sendToastError(
        code: Int,
        message: String
    ) {
        // Sending in its own coroutine keeps the stream collector that reported the error from
        // waiting on the rendezvous channel until a toast collector receives.
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                toastChannel.send(code to message)
            }
        }
    }

    /**
     * Only fiatCurrency, showAmount and isDark get values up front. The theme flag is read once
     * from preferences here, and no collector in this class changes it afterwards.
     */
    override fun defaultUiState(): UiState =
        UiState(
            totalBtcValue = null,
            showAmount = true,
            assetList = null,
            btcToFiatRate = null,
            fiatCurrency = fiatCurrency,
            tickerIcons = null,
            isDark = sharedPreferences.isDarkThemeEnabled(),
            lastDayProfitUSDT = null,
            totalProfitUSDT = null
        )

}
