package com.belbetor.securitycenter.ga.intro

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that GAIntroFragment injects.
 */
@Module
class GaIntroFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: GAIntroFragment,
        securityCenterManager: SecurityCenterManager
    ): ViewModelProvider.Factory {
        val application = fragment.requireActivity().application
        return GAIntroViewModelFactory(application, securityCenterManager)
    }
}
