/*
 * Dagger module supplying the ViewModel factory for PasskeyListFragment from the fragment's
 * application and the two injected managers.
 */
package com.belbetor.passkey.list

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

@Module
class PasskeyListFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: PasskeyListFragment,
        loginManager: LoginManager,
        securityCenterManager: SecurityCenterManager
    ): ViewModelProvider.Factory = PasskeyListViewModelFactory(
        fragment.requireActivity().application,
        loginManager,
        securityCenterManager
    )

}
