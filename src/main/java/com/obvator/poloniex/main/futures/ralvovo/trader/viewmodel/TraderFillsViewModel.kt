/*
 * The view model pages through a copy trader's fills and keeps them in UiState. At start it
 * collects contract infos on the main thread into infoBySymbol, stamping each with the stored
 * amount unit flag. fetchData asks for 10 fills after nextId, optionally for one symbol. It
 * attaches contract info to each fill, saves the next cursor, and appends to or replaces the shown
 * list. Stop-refresh and network-error signals go out once each through effects, so callers set
 * nextId, symbol and isRefreshing before calling fetchData.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.CTTraderFillBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.belbetor.common.BaseViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class TraderFillsViewModel @Inject constructor(
    private val repository: FutureRepository,
    private val sharedPreferences: SharedPreferences,
    application: Application
) : BaseViewModel<TraderFillsViewModel.UiState>(application) {

    private val infoBySymbol = mutableMapOf<String, KuMexInfo>()

    private val effectChannel = Channel<CopyTradeEffect>()
    val effects = effectChannel.receiveAsFlow()

    /**
     * Paging cursor sent with each request; after each page it becomes the server's nextId, or "0"
     * when that is null.
     */
    var nextId: String = "0"

    var isRefreshing = false

    var symbol: String? = null

    override fun defaultUiState(): UiState {
        return UiState(null, null)
    }

    init {
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(repository.getKuMexInfos(true), "observeOn(...)").collectLatest {
                // Each emission rebuilds the map, so a contract missing from the latest list is no
                // longer found by symbol.
                infoBySymbol.clear()
                it.forEach { info ->
                    info.amountUnitFlag = sharedPreferences.getFutureAmountFlag()
                    infoBySymbol[info.symbol] = info
                }
            }
        }
    }

    fun fetchData() {
        viewModelScope.launch {
            repository.copyTraderFills(nextId, 10, symbol).asFlow()
                .catch {
                    // On failure only these two effects are sent; the list and the cursor stay as
                    // they were.
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    effectChannel.send(CopyTradeEffect.ShowNetErrorEffect)
                }
                .collectLatest {
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)

                    for (order in it.items) {
                        val kuSetting = order.symbolUnified
                        val settleCurrency = order.settleCurrency.xbtToBtc() ?: ""
                        // Finds where the settle currency starts in the unified symbol: for
                        // "BTC-USDT" settled in USDT this is 4, so the fallback base is "BTC";
                        // when it is 0 or -1 the base is "".
                        val indexOfVal = kuSetting.indexOf(settleCurrency)

                        // Without a known contract, build a minimal one from the unified symbol
                        order.kuMexInfo = infoBySymbol[order.symbolUnified] ?: KuMexInfo(
                            order.symbolUnified,
                            baseCurrency = order.symbolUnified.substring(0, if (indexOfVal >= 1) indexOfVal - 1 else 0),
                            quoteCurrency = order.settleCurrency.xbtToBtc(),
                            settleCurrency = order.settleCurrency.xbtToBtc(),
                            lotSize = BigDecimal.ONE,
                            amountUnitFlag = 2
                        )
                    }

                    nextId = it.nextId ?: "0"

                    mutableState.update { state ->
                        UiState(
                            it.hasMore, state.orderList
                        )
                    }

                    val list = it.items
                    // A second update sets the list, keeping the hasMoreData just written.
                    mutableState.update { current ->
                        // The fetched page goes after the list already shown, unless refreshing
                        val previous = state.value.orderList
                        // Example: with 10 fills shown and a page of 10, a normal fetch gives 20;
                        // with isRefreshing the result is just the new 10; with no list yet it is
                        // the page alone.
                        UiState(
                            current.hasMoreData,
                            (previous?.let { list1 ->
                                if (isRefreshing) list else list1 + list
                            } ?: list)
                        )
                    }
                }
        }
    }

    /**
     * Compared by content, because a StateFlow drops a new value equal to the current one.
     */
    class UiState(
        val hasMoreData: Boolean?,
        val orderList: List<CTTraderFillBean>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UiState) return false
            return orderList == other.orderList && hasMoreData == other.hasMoreData
        }

        override fun hashCode(): Int {
            // Null fields count as 0 in the hash.
            return (orderList?.hashCode() ?: 0) * 31 + (hasMoreData?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "UiState(orderList=$orderList, hasMoreData=$hasMoreData)"
        }
    }
}
