/*
 * Holds the plate screen's UI state; its default is a UiState whose only field is null.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo

import android.app.Application
import com.belbetor.common.BaseViewModel

class PlateInfoViewModel(application: Application) : BaseViewModel<PlateInfoViewModel.UiState>(application) {

    override fun defaultUiState(): UiState {
        return UiState()
    }

    data class UiState(
            val string: String? = null
    )
}
