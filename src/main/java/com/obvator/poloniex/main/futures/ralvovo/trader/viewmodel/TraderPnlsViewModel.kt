/*
 * Loads a trader's realised PnL records one page at a time and publishes them as UI state plus
 * one-shot effects. The init block keeps a symbol-to-contract map up to date from the repository's
 * stream. fetchData builds request parameters from isFresh, offset and traderId, so callers set
 * these before calling it. Each result updates hasMoreData and sends StopFreshEffect. It then
 * attaches contract info to every record, moves the offset cursor forward, and either replaces
 * orderList or appends to it.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.CTRealisedPnlBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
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

class TraderPnlsViewModel @Inject constructor(
    private val futureRepository: FutureRepository,
    application: Application
) : BaseViewModel<TraderPnlsViewModel.UiState>(application) {
    /**
     * Filled by the init collector under each KuMexInfo's symbol, but fetchData looks records up
     * by symbolUnified.
     */
    private val kuMexInfoMap = mutableMapOf<String, KuMexInfo>()

    data class UiState(val orderList: List<CTRealisedPnlBean>?, val hasMoreData: Boolean?)

    override fun defaultUiState() = UiState(null, null)

    /**
     * A default Channel has no buffer, so each send suspends until a collector of effects receives
     * it.
     */
    private val effectChannel = Channel<CopyTradeEffect>()
    val effects = effectChannel.receiveAsFlow()

    /**
     * When true, the request leaves out offset, sends forward=false, and the result replaces
     * orderList instead of being appended.
     */
    var isFresh = false
    private var offset = 0
    var traderId: String? = null

    init {
        viewModelScope.launch {
            futureRepository.getKuMexInfos(true)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .asFlow()
                .collectLatest {
                    // Clearing before refilling drops symbols that are missing from the latest
                    // emission.
                    kuMexInfoMap.clear()
                    it.forEach { kuInfo ->
                        kuMexInfoMap[kuInfo.symbol] = kuInfo
                    }
                }
        }
    }

    fun fetchData() {
        val map = mutableMapOf<String, Any>()
        // For example, with isFresh false and offset 40 the request carries offset=40 and
        // forward=true.
        if (isFresh) map["forward"] = false else {
            map["offset"] = offset
            map["forward"] = true
        }
        traderId?.let {
            map["traderId"] = it
        }
        // A beginTime of 0 with endTime set to now spans all history, and each page holds at most
        // 20 records.
        map["beginTime"] = 0L
        map["endTime"] = System.currentTimeMillis()
        map["maxCount"] = 20
        viewModelScope.launch {
            futureRepository.copyTraderRealisedPnlList(map)
                .asFlow()
                .catch {
                    // After an error the flow emits nothing, so the UI state keeps its previous
                    // list.
                    effectChannel.send(CopyTradeEffect.ShowNetErrorEffect)
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                }
                .collectLatest { list ->
                    mutableState.update {
                        // Only hasMoreData changes here, so observers may briefly see the new flag
                        // with the old list.
                        it.copy(hasMoreData = list.hasMore, orderList = it.orderList)
                    }
                    // This effect is sent before the records are merged, and sending waits for a
                    // receiver.
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    list.dataList.forEach {
                        // No known contract for this symbol: build a minimal one from the record itself
                        val kuMexInfo = kuMexInfoMap[it.symbolUnified] ?: KuMexInfo(
                            it.symbol,
                            baseCurrency = it.symbol.substring(0, it.symbol.indexOf(it.currency.xbtToBtc() ?: "")),
                            settleCurrency = it.currency.xbtToBtc(),
                            rootSymbol = it.currency.xbtToBtc(),
                            multiplier = BigDecimal.ONE
                        )
                        // Each record is changed in place, so the list placed into state already
                        // carries its contract info.
                        it.kuMexInfo = kuMexInfo
                    }

                    val realPnlList = list.dataList
                    if (realPnlList.isNotEmpty()) {
                        // The last record's offset becomes the cursor for the next non-fresh
                        // request, so the server's page order decides which record that is. An
                        // empty page keeps the previous cursor.
                        offset = realPnlList.last().offset
                    }
                    mutableState.update {
                        // A fresh load replaces the list, otherwise the new page is merged with the current one
                        val datas = if (state.value.orderList != null) {
                            val origin = if (isFresh) null else state.value.orderList
                            // The new page goes after the items already shown.
                            if (origin == null) realPnlList else origin + realPnlList
                        } else {
                            realPnlList
                        }
                        // hasMoreData was already set by the first update.
                        it.copy(hasMoreData = it.hasMoreData, orderList = datas)
                    }
                }
        }
    }
}
