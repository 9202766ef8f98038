/*
 * Holds the rank screen's UiState, whose single nullable string starts as null through
 * defaultUiState.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.fragment

import android.app.Application
import com.belbetor.common.BaseViewModel

class RealTimeRankViewModel(application: Application) : BaseViewModel<RealTimeRankViewModel.UiState>(application) {

    data class UiState(val string: String? = null)

    override fun defaultUiState() = UiState()

}
