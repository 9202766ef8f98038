/*
 * Dagger module that builds the real-time rank view model factory from the hosting activity's
 * application, read through requireActivity, which throws on a detached fragment.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.fragment

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that RealTimeRankFragment injects.
 */
@Module
class RealTimeRankModule {

    @Provides
    fun viewModelFactory(
        fragment: RealTimeRankFragment
    ): ViewModelProvider.Factory {
        val application = fragment.requireActivity().application
        return RealTimeRankViewModelFactory(application)
    }
}
