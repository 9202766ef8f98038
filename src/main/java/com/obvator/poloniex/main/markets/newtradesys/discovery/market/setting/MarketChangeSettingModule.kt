/*
 * A Dagger binding that builds the trade-signal settings factory from the host application and the
 * trade system repository.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that MarketChangeSettingFragment injects.
 */
@Module
class MarketChangeSettingModule {

    /**
     * Dagger supplies both the fragment and the repository from its graph.
     */
    @Provides
    fun viewModelFactory(
        fragment: MarketChangeSettingFragment,
        newTradeSystemRepository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
        // requireActivity() throws if the fragment is not attached at injection time.
        val application = fragment.requireActivity().application
        return MarketChangeSettingViewModelFactory(
                application,
                newTradeSystemRepository
            )
    }
}
