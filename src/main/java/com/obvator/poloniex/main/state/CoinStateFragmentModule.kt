/*
 * Dagger module that supplies CoinStateFragment's ViewModelProvider.Factory by building a
 * CoinStateViewModelFactory from the injected fragment and three domain services.
 */
package com.obvator.poloniex.main.state

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that CoinStateFragment injects.
 */
@Module
class CoinStateFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: CoinStateFragment,
        repository: NewTradeSystemRepository,
        sessionManager: SessionManager,
        publicMarketsManager: PublicMarketsManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // provider must run only after attachment; the Application is taken from the host
        // activity.
        return CoinStateViewModelFactory(
                application = fragment.requireActivity().application,
                repository = repository,
                sessionManager = sessionManager,
                publicMarketsManager = publicMarketsManager
            )
    }
}
