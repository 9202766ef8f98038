package com.belbetor.securitycenter.email

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that EmailFragment injects.
 */
@Module
class EmailFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: EmailFragment,
        securityCenterManager: SecurityCenterManager
    ): ViewModelProvider.Factory {
        val application = fragment.requireActivity().application
        return EmailViewModelFactory(application, securityCenterManager)
    }
}
