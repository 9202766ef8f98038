package com.obvator.poloniex.main.kyc

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that KycResultFragment injects.
 */
@Module
class KycResultFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: KycResultFragment
    ): ViewModelProvider.Factory =
        KycResultViewModelFactory(fragment.requireActivity().application)
}
