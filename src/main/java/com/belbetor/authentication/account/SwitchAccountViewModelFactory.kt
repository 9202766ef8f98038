/*
 * Creates SwitchAccountViewModel with the application and the five injected dependencies held in
 * its fields.
 */
package com.belbetor.authentication.account

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.session.datasource.SessionService

class SwitchAccountViewModelFactory(
    val application: Application,
    val accountManager: AccountManager,
    val sharedPreferences: SharedPreferences,
    val customerManager: CustomerManager,
    val sessionService: SessionService,
    val sessionManager: SessionManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is ignored: every request returns a new SwitchAccountViewModel cast unchecked to
     * T. Asking for another ViewModel type fails with ClassCastException where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SwitchAccountViewModel(
            application,
            accountManager,
            sharedPreferences,
            customerManager,
            sessionService,
            sessionManager
        ) as T
    }
}
