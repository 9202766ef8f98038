/*
 * Returns the record screen's view model for any requested class by casting it to T, so callers
 * must ask only for WithdrawalAddressSuccessRecordViewModel.
 */
package com.obvator.poloniex.main.withdrawal2.record

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WithdrawalAddressSuccessRecordViewModelFactory(
    val application: Application
) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return WithdrawalAddressSuccessRecordViewModel(application) as T
    }
}
