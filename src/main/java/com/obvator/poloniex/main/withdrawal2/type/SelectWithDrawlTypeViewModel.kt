/*
 * Holds the state for a withdrawal-type screen, filled by two coroutine collectors in
 * viewModelScope. The whitelist collector starts at construction, while the external-transfer
 * collector starts only once observeExternalTransferEnabled is called with a currency name. Each
 * collector copies only its own UiState field through mutableState.update.
 */
package com.obvator.poloniex.main.withdrawal2.type

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class SelectWithDrawlTypeViewModel(
    application: Application,
    private val addressManager: WithdrawalAddressManager,
    val newCurrencyManager: NewCurrencyManager
) : BaseViewModel<SelectWithDrawlTypeViewModel.UiState>(application) {

    data class UiState(
        val string: String?,
        val whiteListOnly: Boolean?,
        val externalTransferEnabled: Boolean?,
    )

    /**
     * Every field stays null until its collector delivers a value.
     */
    override fun defaultUiState(): UiState = UiState(null, null, null)

    init {
        viewModelScope.launch {
            // Both a thrown error and a failed result set the whitelist flag to false rather than
            // leaving it null.
            addressManager.repository.withdrawalAddressWhitelist().asFlow()
                .catch { mutableState.update { ui -> ui.copy(whiteListOnly = false) } }
                .collectLatest {
                    it.onSuccess {
                        mutableState.update { ui -> ui.copy(whiteListOnly = it) }
                    }.onFailure { _, _ ->
                        mutableState.update { ui -> ui.copy(whiteListOnly = false) }
                    }
                }
        }
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    fun observeExternalTransferEnabled(currencyName: String) {
        viewModelScope.launch {
            // The currency is matched ignoring case, so "btc" finds "BTC"; an absent currency or
            // null flag is dropped by filterNotNull, and repeated equal flags skip the update.
            newCurrencyManager
                .observeCurrencies()
                .asFlow()
                .catch { }
                .map { currencies ->
                    currencies.firstOrNull { it.currency.equals(currencyName, ignoreCase = true) }?.externalTransferEnabled
                }
                .filterNotNull()
                .distinctUntilChanged()
                .collect {
                    mutableState.update { ui -> ui.copy(externalTransferEnabled = it) }
                }
        }

    }

}
