/*
 * Loads one symbol's coin info and puts it into the UI state, along with an icon URL for its base
 * currency. getSymbolInfo turns the repository's Rx source into a Flow inside viewModelScope. Each
 * emission first sets baseCurrencyLabel and then copies the info into mutableState, so the label
 * is already set when the new state arrives.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class SpotTicketRemindViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences
): BaseViewModel<SpotTicketRemindViewModel.UiState>(application) {


    data class UiState(
        val symbolInfo: SymbolInfo? = null
    )

    /**
     * Holds the icon URL for the base currency. It is empty until the first emission, and a lookup
     * that finds no URL also leaves it empty.
     */
    var baseCurrencyLabel = ""

    override fun defaultUiState(): UiState = UiState()

    fun getSymbolInfo(symbol: String) {
        viewModelScope.launch {
            newTradeSystemRepository.getCoinInfo(symbol)
                .asFlow()
                .catch { e -> Timber.e(e.message) }
                .collectLatest {
                    // The currency name and the dark-theme flag from shared preferences are passed
                    // on each emission. A null result becomes an empty string.
                    baseCurrencyLabel = publicMarketsManager.getIconUrl(it.baseCurrencyName, sharedPreferences.isDarkThemeEnabled()) ?: ""
                    mutableState.update { uState ->
                        uState.copy(symbolInfo = it)
                    }
                }
        }
    }

}
