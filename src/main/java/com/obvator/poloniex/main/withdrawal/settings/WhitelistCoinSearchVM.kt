/*
 * Turns the currency manager's stream into a flow inside viewModelScope once getCurrencies is
 * called, keeping only coins that are neither delisted nor geofenced in currencies; UiState begins
 * empty through defaultUiState and is not updated here.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.model.NewCurrency
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class WhitelistCoinSearchVM(
    application: Application,
    val currencyManager: NewCurrencyManager
) : BaseViewModel<WhitelistCoinSearchVM.UiState>(application) {
    data class UiState(
        val showCurrencies: List<NewCurrency>
    )

    /**
     * Replaced whole on each emission; stays empty until the first list arrives.
     */
    var currencies = emptyList<NewCurrency>()

    /**
     * Each call launches another collector, so two calls mean two subscriptions writing the same
     * field.
     */
    fun getCurrencies() {
        viewModelScope.launch {
            // Equal consecutive lists are dropped; an error is logged and ends collection, so no
            // later updates arrive.
            currencyManager.observeCurrencies()
                .distinctUntilChanged()
                .asFlow()
                .catch { Timber.i(it) }
                .collectLatest {
                    // Only currencies that are neither delisted nor geofenced can be whitelisted
                    currencies = it.filter { !it.delisted && !it.isGeofenced }
                }
        }
    }

    override fun defaultUiState(): UiState = UiState(emptyList())
}
