/*
 * Dagger module with one provider, which builds a PlatformMsgViewModelFactory from the injected
 * PlatformMsgFragment's activity application and the trade-system repository.
 */
package com.obvator.poloniex.main.message2.platform

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that PlatformMsgFragment injects.
 */
@Module
class PlatformMsgModule {

    @Provides
    fun viewModelFactory(
        fragment: PlatformMsgFragment,
        repository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached to an activity when Dagger asks
        // for this factory.
        val application: Application = fragment.requireActivity().application
        return PlatformMsgViewModelFactory(application, repository)
    }
}
