/*
 * Hands WalletContainerFragment a view model factory built from its application and the two
 * managers.
 */
package com.obvator.poloniex.main.nts.wallet2

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WalletContainerFragment injects.
 */
@Module
class WalletContainerModule {

    @Provides
    fun viewModelFactory(
        fragment: WalletContainerFragment,
        walletManager: WalletV2Manager,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment has no activity, so this
        // must run after the fragment is attached.
        val application: Application = fragment.requireActivity().application
        return WalletContainerViewModelFactory(application, walletManager, customerManager)
    }
}
