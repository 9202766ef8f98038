/*
 * Returns a new KycResultViewModel for the given Application whatever modelClass is requested,
 * casting it unchecked to T.
 */
package com.obvator.poloniex.main.kyc

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class KycResultViewModelFactory (val application: Application): ViewModelProvider
    .AndroidViewModelFactory(application) {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return KycResultViewModel(application) as T
    }
}
