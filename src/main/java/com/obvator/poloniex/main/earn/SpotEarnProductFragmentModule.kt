/*
 * Builds the fragment's view model factory for Dagger from the hosting application plus the
 * trade-system, session, market, preferences, customer, spot earn and permission dependencies the
 * graph supplies.
 */
package com.obvator.poloniex.main.earn

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.permission.PermissionManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SpotEarnProductFragment injects.
 */
@Module
class SpotEarnProductFragmentModule {

    /**
     * Without a scope annotation, each injection request creates a new factory, and the graph must
     * already bind the fragment itself.
     */
    @Provides
    fun viewModelFactory(
        fragment: SpotEarnProductFragment,
        repository: NewTradeSystemRepository,
        sessionManager: SessionManager,
        publicMarketsManager: PublicMarketsManager,
        sharedPreferences: SharedPreferences,
        customerManager: CustomerManager,
        spotEarnManager: SpotEarnManager,
        permissionManager: PermissionManager
    ): ViewModelProvider.Factory {
        // requireActivity throws when the fragment is not attached, so this can only run after
        // attachment; the factory receives the application, not the activity.
        val application = fragment.requireActivity().application
        return SpotEarnProductVMFactory(application, repository,
            sessionManager, publicMarketsManager, sharedPreferences, customerManager, spotEarnManager,
            permissionManager)
    }
}
