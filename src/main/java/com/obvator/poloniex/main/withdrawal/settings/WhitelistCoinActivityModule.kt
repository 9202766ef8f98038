package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WhitelistCoinActivity injects.
 */
@Module
class WhitelistCoinActivityModule {

    @Provides
    fun viewModelFactory(
        activity: WhitelistCoinActivity
    ): ViewModelProvider.Factory =
        WhitelistCoinViewModelFactory(activity.application)
}
