/*
 * Builds a MeVMFactory from five injected domain objects plus the Application taken from the
 * fragment's host activity, so the factory always holds the application context rather than the
 * fragment.
 */
package com.obvator.poloniex.main.me

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.me.MeRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that MeFragment injects.
 */
@Module
class MeFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: MeFragment,
        sessionManager: SessionManager,
        repository: NewTradeSystemRepository,
        customerManager: CustomerManager,
        remoteConfigManager: RemoteConfigManager,
        meRepository: MeRepository
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // provider can only run after MeFragment has an activity.
        val application: Application = fragment.requireActivity().application
        return MeVMFactory(application, sessionManager, repository, customerManager, remoteConfigManager, meRepository)
    }
}
