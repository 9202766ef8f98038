package com.belbetor.securitycenter.email.changeemail

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that ChangeEmailFragment injects.
 */
@Module
class ChangeEmailFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: ChangeEmailFragment,
        mfaManager: MfaManager,
        securityCenterManager: SecurityCenterManager
    ): ViewModelProvider.Factory {
        val application = fragment.requireActivity().application
        val token = fragment.arguments?.getSerializable("ARG_TOKEN") as String
        return ChangeEmailViewModelFactory(application, mfaManager, securityCenterManager, token)
    }
}
