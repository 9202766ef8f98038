/*
 * Turns three repository streams into one screen state holding a list of PairBean rows. Each load
 * method starts its own collector in viewModelScope, maps each non-empty emission to PairBean rows
 * and replaces the whole UiState through mutableState. The three collectors share that one state,
 * so whichever emits last sets the list on screen. Collection stops when viewModelScope is
 * cancelled.
 */
package com.obvator.poloniex.main.search.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.activity.search.PairBean
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

class SymbolSearchViewModel @Inject constructor(
    application: Application,
    val newTradeSystemRepository: NewTradeSystemRepository,
    val futureRepository: FutureRepository
) : BaseViewModel<SymbolSearchViewModel.UiState>(application) {

    /**
     * Starts with a null list, so the screen can tell "not loaded yet" apart from a loaded list.
     */
    override fun defaultUiState(): UiState {
        return UiState(null)
    }

    fun loadCurrencyList() {
        viewModelScope.launch {
            // The stream is collected for as long as the scope lives, so later emissions keep
            // replacing the list.
            newTradeSystemRepository.observeRiskState(true).asFlow()
                .collect {
                    // An empty emission is skipped and leaves the previous list in place instead
                    // of clearing it.
                    if (it.isNotEmpty()) {
                        mutableState.update { _ ->
                            UiState(
                                showData = it.map { data ->
                                    PairBean(
                                        name = data.currencyName,
                                        id = data.id
                                    )
                                })
                        }
                    }
                }
        }
    }

    fun loadFutureSymbolList() {
        viewModelScope.launch {
            futureRepository.getKuMexInfos(false).asFlow()
                .collect { list ->
                    if (list.isNotEmpty()) {
                        // The result keeps each whole source item as kuMexInfo, so later code gets
                        // more than the symbol text.
                        mutableState.update { _ ->
                            UiState(
                                showData = list.map { item ->
                                    PairBean(
                                        name = item.symbol,
                                        symbol = item.symbol,
                                        kuMexInfo = item
                                    )
                                })
                        }
                    }
                }
        }
    }

    fun loadSymbolList() {
        viewModelScope.launch {
            newTradeSystemRepository.observeAccountStatus()
                .asFlow().collect { list ->
                    if (list.isNotEmpty()) {
                        // Sorting by the numeric value of sort puts higher values first: sort
                        // values "3" and "10" order as 10 then 3, not as text.
                        mutableState.update { _ ->
                            UiState(
                                showData = list.sortedByDescending {
                                    (it.sort.toInt())
                                }.map { item ->
                                    PairBean(
                                        name = item.displayName,
                                        symbol = item.symbol
                                    )
                                })
                        }
                    }
                }
        }
    }

    /**
     * A null showData means nothing has loaded yet. Each update builds a new instance rather than
     * changing the old one.
     */
    data class UiState(
        val showData: List<PairBean>? = null
    )
}
