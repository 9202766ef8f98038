/*
 * Supplies AboutFragment's view model factory, built from the fragment's Application, the remote
 * config manager and the trade-system repository.
 */
package com.obvator.poloniex.main.me.about

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that AboutFragment injects.
 */
@Module
class AboutFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: AboutFragment,
        remoteConfigManager: RemoteConfigManager,
        repository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so this provider can only run
        // while it is attached.
        val application: Application = fragment.requireActivity().application
        return AboutViewModelFactory(application, remoteConfigManager, repository)
    }
}
