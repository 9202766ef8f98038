/*
 * Loads a paged list of token unlock entries and keeps it in one UI state, together with the
 * account's symbol list and the flag for showing only big tokens. Both of those values come from
 * streams collected in init for as long as the view model lives. Each call to getTokenUnlockList
 * asks the repository for one page of up to 20 items. Before the items reach the state, it adds an
 * icon, a fiat rate, a USD price and the chosen currency to each one. After each page it sets
 * hasMore to whether another page may exist.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.market.TokenUnlockBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.TokenManager
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class TokenUnlockViewModel(
    application: Application,
    private val tradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,
    private val assetsManager: AssetsManager,
    val tokenManager: TokenManager,
) : BaseViewModel<TokenUnlockViewModel.UiState>(application) {

    /**
     * Paging position sent as the last argument of every list query; this class only reads it.
     */
    var cursor: Long? = null

    /**
     * Sent as the query's currency and also picks the merge mode: null replaces the list, any
     * other value appends to it.
     */
    var currency: String? = null

    /**
     * True only when the last page came back full.
     */
    val hasMore = SingleLiveEvent(false)

    init {
        viewModelScope.launch {
            tradeSystemRepository.observeAccountStatus()
                .asFlow()
                .catch {
                    Timber.d("observeAccountStatus error ${it.message}")
                }
                .collectLatest {
                    mutableState.update { state ->
                        state.copy(listSymbol = it)
                    }
                }
        }
        viewModelScope.launch {
            tokenManager.onlyShowBigTokenState.collectLatest {
                mutableState.update { state ->
                    state.copy(onlyShowBigToken = it)
                }
            }
        }
    }

    /**
     * The large flag is sent as 1 for true and 0 for false.
     */
    fun getTokenUnlockList(large: Boolean) {
        viewModelScope.launch {
            tradeSystemRepository.queryKlineHistory(currency, 20, if (large) 1 else 0, cursor)
                .asFlow()
                .catch {
                    hideLoadingDialog()
                    Timber.d("getTokenUnlockList error ${it.message}")
                }
                .collectLatest {
                    hideLoadingDialog()
                    // Every item is enriched from the current ticker icons, exchange rates and
                    // symbol tickers before it is stored.
                    it.items.forEach { item ->
                        item.iconUrl = publicMarketsManager.tickerIcons[item.currencyName]
                            ?.getIconUrl(sharedPreferences.isDarkThemeEnabled())
                        item.faitRate = PriceUtils.getFiatRate(
                            sharedPreferences.getCurrency(),
                            assetsManager.exchangeRatesFlow.value
                        )
                        item.coinRate =
                            PriceUtils.getUsdPrice(item.currencyName, assetsManager.symbolTickersFlow.value)
                        item.selectedCurrency = sharedPreferences.getCurrency()
                    }
                    if (currency == null) {
                        mutableState.update { state ->
                            state.copy(tokenUnlockBeanList = it.items)
                        }
                    } else {
                        mutableState.update { state ->
                            state.copy(tokenUnlockBeanList = state.tokenUnlockBeanList.orEmpty() + it.items)
                        }
                    }
                    // A full page of 20 items sets true; a page of 13 sets false.
                    hasMore.setValue(it.items.size == 20)
                }
        }
    }

    override fun defaultUiState(): UiState {
        // All fields stay null until the first emission from each source.
        return UiState(null, null, null)
    }

    data class UiState(
        val tokenUnlockBeanList: List<TokenUnlockBean>?,
        val listSymbol: List<SymbolInfo>?,
        val onlyShowBigToken: Boolean?,
    )

}
