/*
 * Loads contract details for one symbol and exposes them as UI state, also resolving an icon URL
 * for the base currency. getSymbolInfo launches a coroutine in viewModelScope that turns the
 * repository's Rx source into a flow, logs any error and then ends quietly. For each emitted item
 * it first sets baseCurrencyName and then publishes UiState(it). Until the first item arrives, the
 * state is UiState(null) from defaultUiState.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class FutureTicketRemindViewModel @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel<FutureTicketRemindViewModel.UiState>(application) {
    var baseCurrencyName = ""

    fun getSymbolInfo(symbol: String){
        viewModelScope.launch {
            futureRepository.getKuMexInfoBySymbol(symbol).asFlow()
                .catch { ex -> Timber.e(ex.message)}
                .collectLatest {
                    // bCcy passes through xbtToBtc before the icon lookup. A null from either step
                    // becomes an empty string, so baseCurrencyName is never null.
                    baseCurrencyName = publicMarketsManager.getIconUrl(it.bCcy.xbtToBtc() ?: "", sharedPreferences.isDarkThemeEnabled()) ?: ""
                    mutableState.value = UiState(it)
                }
        }
    }

    override fun defaultUiState(): UiState {
        return UiState(null)
    }

    data class UiState(
        val symbolInfo: KuMexInfo?
    )
}
