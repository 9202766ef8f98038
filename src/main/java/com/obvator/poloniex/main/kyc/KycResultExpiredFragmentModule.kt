/*
 * Dagger binding for the expired KYC screen's factory.
 */
package com.obvator.poloniex.main.kyc

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that KycResultExpiredFragment injects.
 */
@Module
class KycResultExpiredFragmentModule {

    /**
     * requireActivity() throws unless the fragment is attached when this runs.
     */
    @Provides
    fun viewModelFactory(
        fragment: KycResultExpiredFragment
    ): ViewModelProvider.Factory =
        KycResultExpiredVMFactory(fragment.requireActivity().application)
}
