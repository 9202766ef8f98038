/*
 * A view model for the record screen whose default UI state holds a single null string.
 */
package com.obvator.poloniex.main.withdrawal2.record

import android.app.Application
import com.belbetor.common.BaseViewModel

class WithdrawalAddressSuccessRecordViewModel(application: Application) :
    BaseViewModel<UiState>(application) {

    override fun defaultUiState(): UiState {
        return UiState(null)
    }

    data class UiState(
        val string: String?
    )
}
