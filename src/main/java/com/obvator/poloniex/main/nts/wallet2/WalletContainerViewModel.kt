/*
 * Holds the wallet container's UI state and keeps its selected tab position in step with the
 * wallet manager's current-selection flow.
 */
package com.obvator.poloniex.main.nts.wallet2

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.WalletTabScreen
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import com.belbetor.common.BaseViewModel

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WalletContainerViewModel (
    application: Application,
    val walletManager: WalletV2Manager,
    customerManager: CustomerManager,
) : BaseViewModel<WalletContainerViewModel.UiState>(application) {

    init {
        CompositeDisposable()
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled when the view model is cleared.
            // Each emitted index replaces selectTabPos and leaves tabList as it is.
            walletManager.currentSelectFlow.collect { tabIndex ->
                mutableState.update { (it as UiState).copy(
                    selectTabPos = tabIndex
                ) }
            }
        }
    }

    override fun defaultUiState(): UiState {
        // selectTabPos of -1 stands for no selection until the flow first emits.
        return UiState(
            tabList = emptyList(),
            selectTabPos = -1
        )
    }

    data class UiState(
        val tabList: List<WalletTabScreen>,
        val selectTabPos: Int
    )

}
