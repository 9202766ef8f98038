/*
 * Holds the withdrawal success screen's state, which contains only an optional string that starts
 * as null.
 */
package com.obvator.poloniex.main.withdrawal2.success

import android.app.Application
import com.belbetor.common.BaseViewModel

class WithdrawalSuccessNewViewModel (application: Application): BaseViewModel<WithdrawalSuccessNewViewModel.UiState>(application) {
    data class UiState(
        val string: String? = null
    )

    /**
     * Supplies the starting state, in which string is null.
     */
    override fun defaultUiState(): UiState {
        return UiState()
    }
}
