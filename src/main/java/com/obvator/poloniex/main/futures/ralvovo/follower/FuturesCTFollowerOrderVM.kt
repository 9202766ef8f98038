/*
 * Pages through the follower's copy-trade order history and attaches contract info to each order
 * before publishing it as UI state. At init it subscribes to the repository's contract info stream
 * and keeps a cache keyed by symbol, stamping each entry with the stored amount-unit flag.
 * getOrders fetches pages of 20, appends them on load-more or replaces them on refresh, and
 * derives hasMoreData from the server's total count. Each finished or failed request sends
 * StopFreshEffect, and errors also go to an optional callback.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.CTOrderBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class FuturesCTFollowerOrderVM @Inject constructor(application: Application,
                                                   private val repository: FutureRepository,
                                                   private val preferences: SharedPreferences) : BaseViewModel<FuturesCTFollowerOrderVM.UiState>(application) {

    /**
     * Both fields are null until the first request completes, so the UI can tell "not loaded" from
     * "loaded and empty".
     */
    override fun defaultUiState() = UiState(orders = null, hasMoreData = null)

    /**
     * Cleared and refilled on each emission, so it holds only the latest list; getOrders reads it
     * to attach info to each order.
     */
    private val kuMexInfoBySymbol: MutableMap<String, KuMexInfo> = linkedMapOf()

    /**
     * With the default capacity, send suspends until effectFlow has a collector that receives the
     * effect.
     */
    private val effectChannel = Channel<CopyTradeEffect>()

    val effectFlow = effectChannel.receiveAsFlow()

    /**
     * Next page to request: reset to 1 on refresh and advanced only after a page succeeds, so a
     * failed load-more asks for the same page again.
     */
    private var pageIndex = 1

    init {
        viewModelScope.launch {
            repository.getKuMexInfos(true)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .asFlow()
                .collectLatest {
                    kuMexInfoBySymbol.clear()
                    it.forEach { info ->
                        info.amountUnitFlag = preferences.getFutureAmountFlag()
                        kuMexInfoBySymbol[info.symbol] = info
                    }
                }
        }
    }

    fun getOrders(loadMore: Boolean, onError: ((code: String, message: String) -> Unit)?) {
        viewModelScope.launch {
            if (!loadMore) pageIndex = 1
            repository.followerHistoryOrders(pageIndex, 20).asFlow()
                .catch {
                    // A failed refresh sets orders to an empty list, a failed load-more keeps them,
                    // and hasMoreData is kept as it was.
                    mutableState.update { state -> state.copy(orders = if (loadMore) state.orders ?: emptyList() else emptyList(), hasMoreData = state.hasMoreData) }
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    onError?.let { show ->
                        when (it) {
                            is ApiException -> show(it.errorCode, it.errorMsg ?: "")
                            else -> show("-1", it.localizedMessage ?: "")
                        }
                    }
                }
                .collectLatest { result ->
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    // Read before the update so that merging uses the list shown before this page
                    // arrived.
                    val oldOrders = state.value.orders
                    result.items.forEach {
                        val settlement = it.symbolUnified
                        val currency = it.settleCurrency.xbtToBtc() ?: ""
                        // With "BTC-USDT" and "USDT" the index is 4, giving root "BTC"; when the
                        // currency is empty or missing, the clamp to 0 gives an empty root instead
                        // of an exception.
                        val index = settlement.indexOf(currency)
                        // Symbols without cached contract info get a minimal one built from the order
                        (kuMexInfoBySymbol[it.symbolUnified]
                            ?: KuMexInfo(
                                symbol = it.symbolUnified,
                                rootSymbol = settlement.substring(0, maxOf(0, (index - 1))),
                                settleCurrency = it.settleCurrency.xbtToBtc(),
                                quoteCurrency = it.settleCurrency.xbtToBtc(),
                                tickSize = BigDecimal.ONE,
                                amountUnitFlag = 2))
                            .also { info -> it.kuMexInfo = info }
                    }
                    mutableState.update {
                        // For example, 20 old orders plus 20 new, with totalNum 45, gives 40
                        // orders and hasMoreData true; a page that brings the count to 45 sets it
                        // false.
                        val mergedOrders = if (loadMore && oldOrders != null) oldOrders.plus(result.items) else result.items
                        it.copy(
                            orders = mergedOrders,
                            hasMoreData = mergedOrders.size < result.totalNum)
                    }
                    ++pageIndex
                }
        }
    }

    data class UiState(val orders: List<CTOrderBean>?,
                       val hasMoreData: Boolean?)
}
