/*
 * Dagger module that builds the view-model factory for PasskeyEnableFragment from the fragment's
 * application, its "type" argument and the injected managers.
 */
package com.belbetor.passkey.create

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.passkey.dialog.PasskeyTypeDialog
import dagger.Module
import dagger.Provides

@Module
class PasskeyEnableFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: PasskeyEnableFragment,
        loginManager: LoginManager,
        securityCenterManager: SecurityCenterManager
    ): ViewModelProvider.Factory {
        val application = fragment.requireActivity().application
        // A missing arguments bundle falls back to PasskeyTypeDialog.defaultType; a bundle that
        // lacks the key gives getInt's 0.
        val type = fragment.arguments?.getInt("type") ?: PasskeyTypeDialog.defaultType
        return PasskeyEnableViewModelFactory(application, loginManager, type, securityCenterManager)
    }
}
