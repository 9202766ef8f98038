package com.obvator.poloniex.main.markets.newtradesys.discovery.plate

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the hot plate list's view model factory, built on the application of the fragment's
 * activity.
 */
@Module
class HotPlateModule {

    @Provides
    fun viewModelFactory(
        fragment: HotPlateFragment,
        repository: NewTradeSystemRepository
    ): ViewModelProvider.Factory =
        HotPlateViewModelFactory(fragment.requireActivity().application, repository)
}
