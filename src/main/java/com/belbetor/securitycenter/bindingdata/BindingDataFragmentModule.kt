package com.belbetor.securitycenter.bindingdata

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that BindingDataFragment injects.
 */
@Module
class BindingDataFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: BindingDataFragment,
        securityCenterManager: SecurityCenterManager,
        mfaManager: MfaManager
    ): ViewModelProvider.Factory {
        val application: Application = fragment.requireActivity().application
        return BindingDataViewModelFactory(application, securityCenterManager, mfaManager)
    }
}
