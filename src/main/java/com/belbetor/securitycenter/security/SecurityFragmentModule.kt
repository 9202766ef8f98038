package com.belbetor.securitycenter.security

import androidx.lifecycle.ViewModelProvider
import com.belbetor.securitycenter.SecurityCenterDataProvider
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SecurityFragment injects.
 */
@Module
class SecurityFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SecurityFragment,
        securityCenterManager: SecurityCenterManager,
        securityCenterDataProvider: SecurityCenterDataProvider,
        newTradeSystemRepository: NewTradeSystemRepository,
        otcManager: OtcManager,
        loginManager: LoginManager
    ): ViewModelProvider.Factory {
        val application = fragment.requireActivity().application
        return SecurityViewModelFactory(
                application,
                securityCenterManager,
                securityCenterDataProvider,
                newTradeSystemRepository,
                otcManager,
                loginManager
            )
    }
}
