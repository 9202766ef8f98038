/*
 * A Dagger binding for the content list's factory, which gets the host application and the trade
 * system repository.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that ContentListFragment injects.
 */
@Module
class ContentListModule {

    /**
     * Runs at injection, when requireActivity() needs the fragment attached.
     */
    @Provides
    fun viewModelFactory(
        fragment: ContentListFragment,
        repository: NewTradeSystemRepository
    ): ViewModelProvider.Factory =
        ContentListViewModelFactory(fragment.requireActivity().application, repository)
}
