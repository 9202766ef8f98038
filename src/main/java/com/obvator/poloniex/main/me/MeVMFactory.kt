/*
 * Creates MeVM from the Application and five domain dependencies captured at construction,
 * whatever ViewModel class is requested.
 */
package com.obvator.poloniex.main.me

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.me.MeRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.session.SessionManager

class MeVMFactory(
    val applicaiton: Application,
    val sessionManager: SessionManager,
    val repository: NewTradeSystemRepository,
    val customerManager: CustomerManager,
    val remoteConfigManager: RemoteConfigManager,
    val meRepository: MeRepository
) : ViewModelProvider.AndroidViewModelFactory(applicaiton) {

    /**
     * modelClass is never checked: every request returns a MeVM, and because the cast is
     * unchecked, a wrong type only fails with ClassCastException where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MeVM(
            applicaiton, sessionManager,
            repository, customerManager,
            remoteConfigManager, meRepository
        ) as T
    }
}
