/*
 * Loads paged market-change statistics from the repository and exposes them as UiState, with a
 * separate flow that reports whether more pages remain. The first page is requested from init.
 * Later calls either replace the change list or append to it, depending on selectedType. The page
 * size is fixed at 20.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.market.ChangeBean
import com.velrivex.poloniex.domain.model.market.MarketChangeTypeBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class MarketChangeViewModel(
    application: Application,
    val newTradeSystemRepository: NewTradeSystemRepository
) : BaseViewModel<MarketChangeViewModel.UiState>(application) {

    /**
     * While this is null, each load replaces changeList. Once it is set, each load appends to the
     * existing list. It is also passed as the first query argument.
     */
    var selectedType: Int? = null

    /**
     * The channel is created with default capacity, which has no buffer, so each send in
     * getMarketChangeData suspends until something collecting hasMoreFlow receives it.
     */
    val channel = Channel<Boolean>()

    // Emits whether the last loaded page was a full one
    val hasMoreFlow: Flow<Boolean> = channel.receiveAsFlow()

    init {
        getMarketChangeData(null)
    }

    fun getMarketChangeData(
        type: Int?
    ) {
        viewModelScope.launch {
            // The query runs on the RxJava io scheduler. The 20 passed here is the same page size
            // that is checked below to decide whether more data remains.
            newTradeSystemRepository.queryPageStats(
                selectedType, type, 20
            )
                .subscribeOn(Schedulers.io())
                .asFlow()
                .catch { e ->
                    // errors are ignored
                }
                .collectLatest { value ->
                    val newList = value.dataList
                    // The type list is replaced on every result, whether the change list is then
                    // replaced or extended.
                    mutableState.update { uiState ->
                        uiState.copy(typeList = value.typeList)
                    }
                    if (selectedType == null) {
                        mutableState.update { uiState ->
                            uiState.copy(changeList = newList)
                        }
                    } else {
                        mutableState.update { uiState ->
                            uiState.copy(changeList = uiState.changeList.orEmpty().plus(newList))
                        }
                    }
                    // Only a page of exactly 20 items signals that another may follow. For
                    // example, a page of 20 sends true and a page of 13 sends false.
                    channel.send(newList.size == 20)
                }
        }
    }

    data class UiState(
        val typeList: List<MarketChangeTypeBean>?,
        val changeList: List<ChangeBean>?
    )

    override fun defaultUiState() = UiState(null, null)
}
