/*
 * Lets a ViewModelProvider build AccountActivityViewModel with its repository and security center
 * manager passed in, which the plain Android factory constructor cannot supply.
 */
package com.belbetor.securitycenter.accountactivity

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class AccountActivityViewModelFactory(
    private val application: Application,
    private val repository: NewTradeSystemRepository,
    private val securityCenterManager: SecurityCenterManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; the unchecked cast returns this ViewModel whatever class
        // was requested.
        return AccountActivityViewModel(application, repository, securityCenterManager) as T
    }
}
