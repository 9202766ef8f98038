/*
 * Loads finished copy-trade orders ten at a time, either the user's own (when traderId is null) or
 * the public history of the trader whose id is set, and appends each page to the list in UiState.
 * Symbol info from a repository stream is cached in a map, kept current by the init block. Each
 * fetched order gets its entry from that map, or a fallback built from its own symbol and settle
 * currency. The shared nextId cursor chains calls, so each fetchOrder resumes where the last page
 * ended. Refresh-stop and toast signals go out through the effects flow.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.CTOrderBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class TraderHistoryPositionViewModel @Inject constructor(
    val futureRepository: FutureRepository,
    val sharedPreferences: SharedPreferences,
    application: Application
) : BaseViewModel<TraderHistoryPositionViewModel.UiState>(application) {

    /**
     * Read once at the start of each fetchOrder call, so a change only affects later calls; null
     * selects the user's own query, any other value the public query for that id.
     */
    var traderId: String? = null
    /**
     * Keyed by symbol and filled only by the init collector; an order fetched before the first
     * emission falls back to a built KuMexInfo.
     */
    private val symbolInfoMap = mutableMapOf<String, KuMexInfo>()

    // When set, a fetched page replaces the current list instead of being merged into it
    var mergeSuppressed = false

    init {
        SingleLiveEvent<Any>()

        viewModelScope.launch {
            futureRepository.getKuMexInfos(true)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .asFlow()
                .collectLatest {
                    // Cleared before refilling so symbols missing from a newer emission no longer
                    // resolve.
                    symbolInfoMap.clear()
                    it.forEach { kuInfo ->
                        kuInfo.amountUnitFlag = sharedPreferences.getFutureAmountFlag()
                        symbolInfoMap[kuInfo.symbol] = kuInfo
                    }
                }
        }
    }

    /**
     * Uses a page size of 10, the current nextId as the cursor and the status "done"; both
     * branches then run the same page handling.
     */
    internal fun fetchOrder() {
        viewModelScope.launch {
            val currentTraderId = traderId

            if (currentTraderId == null) {
                futureRepository.copyTradeQuery(10, nextId, "done")
                    .asFlow()
                    .catch {
                        // On failure the list, hasMoreData and nextId stay as they were; only a
                        // toast with empty text and a refresh stop are sent.
                        effectChannel.send(CopyTradeEffect.ToastEffect(""))
                        effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    }
                    .collectLatest { page ->
                        effectChannel.send(CopyTradeEffect.StopFreshEffect)
                        page.items.forEach { bean ->
                            val index = bean.symbolUnified.indexOf(bean.settleCurrency.xbtToBtc() ?: "")
                            bean.kuMexInfo = symbolInfoMap[bean.symbolUnified]
                                ?: KuMexInfo(
                                    bean.symbolUnified,
                                    null,
                                    bean.symbolUnified.substring(0, if (index < 1) 0 else index - 1),
                                    bean.settleCurrency.xbtToBtc(),
                                    null,
                                    null,
                                    bean.settleCurrency.xbtToBtc(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    BigDecimal.ONE,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                )
                        }
                        // The page's hasMore flag replaces the previous value rather than being
                        // combined with it.
                        mutableState.update { it.copy(hasMoreData = page.hasMore) }
                        // A page without a cursor sets nextId back to "0", the same value it
                        // starts with.
                        nextId = page.nextId ?: "0"
                        updateOrderList(page.items)
                    }
            } else {
                // Same handling as the branch above, except that the trader's id is passed to the
                // public query.
                futureRepository.copyTradeQueryPub(currentTraderId, 10, nextId, "done")
                    .asFlow()
                    .catch {
                        effectChannel.send(CopyTradeEffect.ToastEffect(""))
                        effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    }
                    .collectLatest { page ->
                        effectChannel.send(CopyTradeEffect.StopFreshEffect)
                        page.items.forEach { bean ->
                            val index = bean.symbolUnified.indexOf(bean.settleCurrency.xbtToBtc() ?: "")
                            bean.kuMexInfo = symbolInfoMap[bean.symbolUnified]
                                ?: KuMexInfo(
                                    bean.symbolUnified,
                                    null,
                                    bean.symbolUnified.substring(0, if (index < 1) 0 else index - 1),
                                    bean.settleCurrency.xbtToBtc(),
                                    null,
                                    null,
                                    bean.settleCurrency.xbtToBtc(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    BigDecimal.ONE,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                )
                        }
                        mutableState.update { it.copy(hasMoreData = page.hasMore) }
                        nextId = page.nextId ?: "0"
                        updateOrderList(page.items)
                    }
            }
        }
    }

    // New items are placed after the current list unless merging is suppressed
    private fun updateOrderList(items: List<CTOrderBean>?) {
        // If mergeSuppressed is set, the current list is ignored and the page replaces it. A null
        // page always yields a null list, even when a current list exists.
        mutableState.update { uiState ->
            val curList = state.value.orderList?.takeUnless { mergeSuppressed }
            // Given current [A, B] and a page [C], the result is [A, B, C]. With no current list,
            // the page is used as it is.
            val newList = curList?.let { cur -> items?.let { cur + it } } ?: items
            uiState.copy(orderList = newList)
        }
    }

    /**
     * Single cursor shared by both query branches; it only changes when a page arrives.
     */
    var nextId = "0"

    /**
     * A null orderList or hasMoreData means no page has been received yet.
     */
    data class UiState(
        val orderList: List<CTOrderBean>? = null,
        val hasMoreData: Boolean? = null
    )

    override fun defaultUiState(): UiState {
        return UiState()
    }

    /**
     * Created with default capacity, so each send suspends the fetch coroutine until a collector
     * takes the effect.
     */
    private val effectChannel = Channel<CopyTradeEffect>()

    /**
     * Each effect is delivered to only one collector of this flow.
     */
    val effects = effectChannel.receiveAsFlow()
}
