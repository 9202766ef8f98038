/*
 * Gives a ViewModelProvider a way to build KycStatusViewModel with the application and the two
 * repositories that the factory holds.
 */
package com.obvator.poloniex.main.kyc

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.kyc.datasource.KycRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

class KycStatusViewModelFactory(
    private val application: Application,
    private val kycRepository: KycRepository,
    private val repository: NewTradeSystemRepository
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns a KycStatusViewModel, so it only fits requests for
        // that class.
        return KycStatusViewModel(application, kycRepository, repository) as T
    }
}
