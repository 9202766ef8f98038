package com.belbetor.securitycenter.accountactivity

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that AccountActivityFragment injects.
 */
@Module
class AccountActivityModule {

    @Provides
    fun viewModelFactory(
        fragment: AccountActivityFragment,
        repository: NewTradeSystemRepository,
        securityCenterManager: SecurityCenterManager
    ): ViewModelProvider.Factory =
        AccountActivityViewModelFactory(fragment.requireActivity().application, repository, securityCenterManager)
}
