/*
 * Loads the follower's copy-trading fills page by page into the UI state and attaches contract
 * info to each fill. At construction it starts collecting the repository's contract list into a
 * map keyed by symbol. getOrders asks for a page of 20 and passes each result to handleCopyOrders,
 * which enriches the fills, advances the page counter and merges the page into the state. A
 * refresh resets the counter to page 1, and both success and failure send StopFreshEffect through
 * the effect channel.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.CTTraderFillBean
import com.velrivex.poloniex.domain.model.CopyTradeBasePageBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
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

class FuturesCTFollowerFillsVM @Inject constructor(
    application: Application,
    private val repository: FutureRepository,
    private val preferences: SharedPreferences
) : BaseViewModel<FuturesCTFollowerFillsVM.UiState>(application) {

    /**
     * Each emission of the contract list replaces this map, so removed symbols do not stay behind;
     * fills loaded before the first emission get fallback info instead.
     */
    private val kuMexInfoBySymbol = mutableMapOf<String, KuMexInfo>()

    init {
        viewModelScope.launch {
            repository.getKuMexInfos(true).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().asFlow().collectLatest {
                kuMexInfoBySymbol.clear()
                kuMexInfoBySymbol.putAll(it.associateBy { k -> k.symbol })
            }
        }
    }

    /**
     * A default Channel has no buffer, so each send suspends until the effects flow is collected,
     * and the state update in handleCopyOrders waits for that.
     */
    private val effectChannel = Channel<CopyTradeEffect>()
    val effects = effectChannel.receiveAsFlow()

    data class UiState(val orders: List<CTTraderFillBean>? = null, val hasMoreData: Boolean? = null)

    override fun defaultUiState(): UiState {
        return UiState()
    }

    /**
     * Page to request next; it rises only after a successful page, so a failed load-more retries
     * the same page.
     */
    private var pageNum = 1

    /**
     * onError gets an error code and message; when it is null, failures only clear or keep the
     * list.
     */
    fun getOrders(loadMore: Boolean, onError: ((String, String) -> Unit)?) {
        viewModelScope.launch {
            if (loadMore.not()) {
                pageNum = 1
            }
            repository.copyFollowerFills(pageNum, 20).observeOn(AndroidSchedulers.mainThread()).asFlow().catch { e ->
                effectChannel.send(CopyTradeEffect.StopFreshEffect)
                // A failed refresh leaves an empty order list; a failed load-more keeps the loaded
                // pages. Errors that are not ApiException are reported with code "-1".
                mutableState.update { if (loadMore) it else it.copy(orders = emptyList()) }
                if (onError != null) {
                    if (e is ApiException) {
                        onError(e.errorCode, e.errorMsg ?: "")
                    } else {
                        onError("-1", e.localizedMessage ?: "")
                    }
                }
            }.collectLatest { handleCopyOrders(it, loadMore) }
        }
    }

    private suspend fun handleCopyOrders(bean: CopyTradeBasePageBean<CTTraderFillBean>, loadMore: Boolean) {
        effectChannel.send(CopyTradeEffect.StopFreshEffect)
        // Fallback base example: symbol "BTC_USDT_PERP", settle "USDT": indexOf gives 4, minus one
        // (the "_") is 3, base "BTC". An index below 1 cuts at 0.
        bean.items.forEach {
            // Fallback contract info for symbols missing from the cached contract list
            val kuMexInfo = kuMexInfoBySymbol[it.symbolUnified] ?: KuMexInfo(
                symbol = it.symbolUnified,
                baseCurrency = it.symbolUnified.substring(0, it.symbolUnified.indexOf(it.settleCurrency.xbtToBtc().orEmpty()).let { v -> if (v < 1) 0 else v - 1 }),
                quoteCurrency = it.settleCurrency.xbtToBtc(),
                settleCurrency = it.settleCurrency.xbtToBtc(),
                multiplier = BigDecimal.ONE,
                amountUnitFlag = 2
            )
            // A cached KuMexInfo is shared by every fill of its symbol, so the next line writes
            // the preference flag into the map's copy too.
            it.kuMexInfo = kuMexInfo
            it.kuMexInfo?.amountUnitFlag = preferences.getFutureAmountFlag()
        }
        pageNum++
        mutableState.update {
            // On load-more the new page goes after the current list. Otherwise it replaces it.
            val merged = (state.value.orders?.let { curr -> if (loadMore) curr else null }?.let { curr -> curr + bean.items }
                ?: bean.items)
            // With totalNum 45, pages of 20 give sizes 20 and 40, so hasMoreData is true, then 45,
            // where 45 < 45 is false.
            it.copy(
                orders = merged, hasMoreData = (merged.size < bean.totalNum)
            )
        }
    }
}
