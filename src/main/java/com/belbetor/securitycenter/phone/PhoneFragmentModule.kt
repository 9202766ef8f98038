package com.belbetor.securitycenter.phone

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that PhoneFragment injects.
 */
@Module
class PhoneFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: PhoneFragment,
        securityCenterManager: SecurityCenterManager
    ): ViewModelProvider.Factory {
        val application: Application = fragment.requireActivity().application
        return PhoneViewModelFactory(application, securityCenterManager)
    }
}
