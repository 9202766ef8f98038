/*
 * Holds the view model for the order-success screen, where earn products for a currency can be
 * offered. Its state starts out empty, and getEarnProductList starts the loading in a coroutine.
 * The collecting and updating are done by the extension functions collectEarnProductList,
 * updateEarnProducts and clearEarnProducts.
 */
package com.obvator.poloniex.main.otc

import android.app.Application
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.belbetor.common.BaseViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch

class OtcOrderStatusSuccessVM @Inject constructor(
    application: Application,
    repository: NewTradeSystemRepository,
    val publicMarketsManager: PublicMarketsManager
) : BaseViewModel<OtcOrderStatusSuccessVM.UiState>(application) {
    /**
     * Holds the injected repository under this name so the extension functions can reach it.
     */
    val otcRepository: NewTradeSystemRepository = repository

    override fun defaultUiState(): UiState {
        // A null list means nothing has loaded yet, which is different from the empty list set
        // after a failure.
        return UiState(null)
    }

    /** Loads up to two earn products of the bought coin, with their icons. */
    fun getEarnProductList(currencyName: String) {
        // The coroutine lives in viewModelScope, so it ends when the view model is cleared. Each
        // call starts a new collector and leaves earlier ones running.
        viewModelScope.launch { collectEarnProductList(currencyName) }
    }

    data class UiState(
        val otcEarnProductList: List<OtcEarnProduct>?
    )
}
