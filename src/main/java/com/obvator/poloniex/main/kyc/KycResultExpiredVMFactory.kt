/*
 * Returns a KycResultExpiredVM whatever class is requested, so the unchecked cast to T only fits
 * when KycResultExpiredVM itself is asked for.
 */
package com.obvator.poloniex.main.kyc

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class KycResultExpiredVMFactory(
    val application: Application,
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return KycResultExpiredVM(application) as T
    }
}
