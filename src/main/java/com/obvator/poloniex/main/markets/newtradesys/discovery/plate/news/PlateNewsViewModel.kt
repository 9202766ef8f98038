/*
 * Holds the plate news screen's UI state, which defaults to a UiState with a null string, and adds
 * no other logic.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news

import android.app.Application

import com.belbetor.common.BaseViewModel

class PlateNewsViewModel(application: Application) : BaseViewModel<PlateNewsViewModel.UiState>(application) {

    override fun defaultUiState(): UiState {
        return UiState()
    }

    data class UiState(val string: String? = null)
}
