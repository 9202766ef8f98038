package com.obvator.poloniex.main.withdrawal2.record

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WithdrawalAddressSuccessRecordFragment injects.
 */
@Module
class WithdrawalAddressSuccessRecordModule {

    @Provides
    fun viewModelFactory(
        fragment: WithdrawalAddressSuccessRecordFragment
    ): ViewModelProvider.Factory {
        val application: Application = fragment.requireActivity().application
        return WithdrawalAddressSuccessRecordViewModelFactory(application)
    }
}
