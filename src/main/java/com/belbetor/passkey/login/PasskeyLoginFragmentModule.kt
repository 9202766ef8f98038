package com.belbetor.passkey.login

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.login.LoginManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that PasskeyLoginFragment injects.
 */
@Module
class PasskeyLoginFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: PasskeyLoginFragment,
        loginManager: LoginManager
    ): ViewModelProvider.Factory {
        return PasskeyLoginViewModelFactory(fragment.requireActivity().application,
                loginManager,
                fragment.arguments?.getString("ARG_AUTH_TOKEN") ?: "",
                fragment.arguments?.getString("ARG_USER_INFO") ?: "",
                fragment.arguments?.getString("ARG_COUNTRY_CODE") ?: "",
                fragment.arguments?.getString("ARG_MOBILE_CODE") ?: ""
            )
    }
}
