/*
 * Dagger calls viewModelFactory with the injected WithdrawSuccessFragment and returns a new
 * WithdrawalSuccessNewViewModelFactory built from the host activity's Application.
 */
package com.obvator.poloniex.main.withdrawal2.success

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WithdrawSuccessFragment injects.
 */
@Module
class WithdrawalSuccessModule {

    @Provides
    fun viewModelFactory(
        fragment: WithdrawSuccessFragment
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached when Dagger calls this.
        val application: Application = fragment.requireActivity().application
        return WithdrawalSuccessNewViewModelFactory(application)
    }
}
