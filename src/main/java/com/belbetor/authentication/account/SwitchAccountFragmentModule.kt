/*
 * Builds the view model factory from the fragment and the injected account, customer, session and
 * preference dependencies. The factory, not this module, constructs the SwitchAccountViewModel.
 */
package com.belbetor.authentication.account

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.session.datasource.SessionService
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SwitchAccountFragment injects.
 */
@Module
class SwitchAccountFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SwitchAccountFragment,
        accountManager: AccountManager,
        sharedPreferences: SharedPreferences,
        customerManager: CustomerManager,
        sessionService: SessionService,
        sessionManager: SessionManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // provider must run only while it is.
        val application: Application = fragment.requireActivity().application
        return SwitchAccountViewModelFactory(application, accountManager, sharedPreferences, customerManager,
            sessionService, sessionManager)
    }
}
