/*
 * Supplies the rank list's ViewModelProvider.Factory. It builds a RankListViewModelFactory from
 * the injected repositories, market manager and preferences, plus the Application taken from the
 * fragment's activity.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that RankListFragment injects.
 */
@Module
class RankListModule {

    @Provides
    fun viewModelFactory(
        fragment: RankListFragment,
        repository: NewTradeSystemRepository,
        futureRepository: FutureRepository,
        publicMarketsManager: PublicMarketsManager,
        sharedPreferences: SharedPreferences
    ): ViewModelProvider.Factory {
        // requireActivity throws when the fragment is not attached, so this provider can only run
        // after attachment.
        val application = fragment.requireActivity().application
        return RankListViewModelFactory(application, futureRepository, repository, publicMarketsManager, sharedPreferences)
    }
}
