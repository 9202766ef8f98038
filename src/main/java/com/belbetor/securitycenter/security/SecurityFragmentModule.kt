/*
 * Dagger module that supplies the ViewModelProvider.Factory for SecurityFragment. Its one provider
 * method takes the fragment and five domain collaborators from the graph. It hands them, together
 * with this module instance, to the static viewModelFactory helper in
 * SecurityFragmentModule_ViewModelFactoryFactory, and that helper builds the real factory.
 */
package com.belbetor.securitycenter.security

import androidx.lifecycle.ViewModelProvider
import com.belbetor.securitycenter.SecurityCenterDataProvider
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

@Module
class SecurityFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SecurityFragment,
        securityCenterManager: SecurityCenterManager,
        securityCenterDataProvider: SecurityCenterDataProvider,
        newTradeSystemRepository: NewTradeSystemRepository,
        otcManager: OtcManager,
        loginManager: LoginManager,
    ): ViewModelProvider.Factory = SecurityFragmentModule_ViewModelFactoryFactory.viewModelFactory(
        this, fragment, securityCenterManager, securityCenterDataProvider, newTradeSystemRepository, otcManager, loginManager
    )
}
