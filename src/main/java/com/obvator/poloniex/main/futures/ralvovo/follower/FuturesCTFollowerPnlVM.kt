/*
 * Loads a copy-trade follower's realised profit-and-loss records page by page and exposes them as
 * UI state, with one-shot effects on a channel. loadData collects the repository's contract info
 * stream, rebuilds a symbol cache on each emission and then refreshes the first page. getOrders
 * fetches a page, tags each record with cached info by its unified symbol, and either replaces or
 * extends the shown list. Paging position lives in offset, so load-more calls depend on an earlier
 * refresh.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.CTRealisedPnlBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class FuturesCTFollowerPnlVM @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository,
) : BaseViewModel<FuturesCTFollowerPnlVM.UiState>(application) {

    /**
     * A null orders means nothing has loaded yet, and a null hasMoreData means no page has
     * succeeded yet.
     */
    data class UiState(
        val orders: List<CTRealisedPnlBean>?,
        val hasMoreData: Boolean?,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UiState) return false

            if (orders != other.orders) return false
            if (hasMoreData != other.hasMoreData) return false

            return true
        }

        override fun hashCode(): Int {
            var result = orders?.hashCode() ?: 0
            result = 31 * result + (hasMoreData?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "UiState(orders=$orders, hasMoreData=$hasMoreData)"
        }
    }

    /**
     * Filled only by loadData and read by getOrders, so records fetched before the first info
     * emission get a null kuMexInfo.
     */
    private val kuMexInfoBySymbol = mutableMapOf<String, KuMexInfo>()

    override fun defaultUiState(): UiState {
        return UiState(null, null)
    }

    fun loadData(onError: ((resultCode: String, msg: String) -> Unit)?, ) {
        viewModelScope.launch {
            futureRepository.getKuMexInfos()
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .asFlow()
                .catch {
                    Timber.i(it)
                }
                .collect {
                    // Clearing first stops symbols missing from a newer list from keeping stale
                    // entries.
                    kuMexInfoBySymbol.clear()
                    it.forEach { info ->
                        kuMexInfoBySymbol[info.symbol] = info
                    }

                    // Each distinct info list triggers a fresh first page, so shown records are
                    // re-tagged with the newest info.
                    getOrders(false, onError,)
                }
        }
    }

    /**
     * Zero means the next request is a first page; otherwise it holds the offset of the last
     * record loaded.
     */
    private var offset = 0
    fun getOrders(loadMore: Boolean, onError: ((resultCode: String, msg: String) -> Unit)?) {

        viewModelScope.launch {
            if (!loadMore) offset = 0

            // The first page has no offset; later pages continue from the last loaded offset.
            val params: MutableMap<String, Any> = LinkedHashMap()
            // For example, the first call sends only forward=false. If the last record's offset
            // was 57, the next load-more sends offset=57 with forward=true.
            if (0 == offset) {
                params["forward"] = false
            }else{
                params["offset"] = offset
                params["forward"] = true
            }
            // The time window runs from zero to the current time, with up to 20 records per page.
            params["beginTime"] = 0L
            params["endTime"] = System.currentTimeMillis()
            params["maxCount"] = 20

            futureRepository.copyFollowerRealisedPnlList(params)
                .asFlow()
                .catch {
                    // A failed refresh empties the list rather than nulling it, a failed load-more
                    // keeps the loaded pages, and hasMoreData keeps its previous value.
                    mutableState.update { current ->
                        current.copy(orders = if (loadMore) current.orders ?: listOf() else listOf())
                    }
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    if (null != onError) {
                        // API errors pass on their own code and message, and any other error is
                        // reported with code "-1".
                        if (it is ApiException) {
                            onError(it.errorCode, it.errorMsg ?: "")
                        }else{
                            onError("-1", it.localizedMessage ?: "")
                        }
                    }
                }
                .collect {
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    it.dataList.forEach { bean ->
                        bean.kuMexInfo = kuMexInfoBySymbol[bean.symbolUnified]
                    }

                    // An empty page leaves offset unchanged, so the next load-more repeats the
                    // same request.
                    if (it.dataList.isNotEmpty()) {
                        offset = it.dataList.last().offset
                    }

                    mutableState.update { current ->
                        val previousOrders = state.value.orders?.run {
                            if (loadMore) this else null
                        }
                        // A loaded-more page is placed after the orders already shown, and the
                        // combined list replaces them.
                        val mergeOrders = previousOrders?.let { previous -> previous + it.dataList } ?: it.dataList
                        current.copy(orders = mergeOrders, hasMoreData = it.hasMore)
                    }
                }
        }
    }

    /**
     * A default Channel has no buffer, so each send suspends until a collector of effects receives
     * it, and the state updates after it wait until then.
     */
    private val effectChannel = Channel<CopyTradeEffect>()
    val effects = effectChannel.receiveAsFlow()
}
