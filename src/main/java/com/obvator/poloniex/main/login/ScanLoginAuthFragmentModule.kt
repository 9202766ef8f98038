/*
 * Provides the fragment's ViewModelProvider.Factory by passing this module, the fragment and both
 * managers to ScanLoginAuthFragmentModule_ViewModelFactoryFactory.
 */
package com.obvator.poloniex.main.login

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.scanlogin.ScanLoginManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.Module
import dagger.Provides

@Module
class ScanLoginAuthFragmentModule {

    /**
     * The !! throws NullPointerException if that call returns null.
     */
    @Provides
    fun viewModelFactory(
        fragment: ScanLoginAuthFragment,
        scanLoginManager: ScanLoginManager,
        sessionManager: SessionManager,
    ): ViewModelProvider.Factory = ScanLoginAuthFragmentModule_ViewModelFactoryFactory.viewModelFactory(
        this, fragment, scanLoginManager, sessionManager
    )!!
}
