/*
 * A Dagger binding for the token unlock detail factory, built on the host activity's application.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.detail

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that TokenUnlockDetailFragment injects.
 */
@Module
class TokenUnlockDetailModule {

    /**
     * requireActivity() throws if the fragment is not attached at injection time.
     */
    @Provides
    fun viewModelFactory(
        fragment: TokenUnlockDetailFragment
    ): ViewModelProvider.Factory =
        TokenUnlockDetailViewModelFactory(fragment.requireActivity().application)
}
