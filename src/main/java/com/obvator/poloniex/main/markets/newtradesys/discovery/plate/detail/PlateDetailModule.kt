/*
 * Dagger module that builds the plate detail view model factory from the injected fragment's
 * activity application and three injected dependencies.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that PlateDetailFragment injects.
 */
@Module
class PlateDetailModule {

    @Provides
    fun viewModelFactory(
        fragment: PlateDetailFragment,
        repository: NewTradeSystemRepository,
        sharedPreferences: SharedPreferences,
        assetsManager: AssetsManager
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so this provider may only run
        // once the fragment has an activity.
        val application: Application = fragment.requireActivity().application
        return PlateDetailViewModelFactory(application,
            repository, sharedPreferences, assetsManager)
    }
}
