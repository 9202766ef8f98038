/*
 * Binds the view model factory for the grid wallet screen, building it from the host activity's
 * application and the two injected managers.
 */
package com.obvator.poloniex.main.nts.wallet2.grid

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WalletGridFragment injects.
 */
@Module
class WalletGridModule {

    @Provides
    fun viewModelFactory(
        fragment: WalletGridFragment,
        assetsManager: AssetsManager,
        walletManager: WalletV2Manager
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so this provider must run after
        // attachment.
        val application: Application = fragment.requireActivity().application
        return WalletGridViewModelFactory(application,
            assetsManager, walletManager)
    }
}
