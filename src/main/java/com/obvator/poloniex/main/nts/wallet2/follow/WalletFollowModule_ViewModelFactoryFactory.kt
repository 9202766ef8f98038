/*
 * Dagger factory for the module's view model factory binding; it keeps the module and one Provider
 * per argument. get() goes through provideInstance, which calls get() on each Provider in argument
 * order and passes the results to viewModelFactory. That function builds
 * WalletFollowNewViewModelFactory itself, with the same steps as
 * WalletFollowModule.viewModelFactory rather than calling it, so a change to the module method
 * must be repeated here. Nothing is cached, so each get() fetches every dependency again and
 * returns a new factory.
 */
package com.obvator.poloniex.main.nts.wallet2.follow

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Providers are stored, not resolved, so building this object does not yet touch the fragment or
 * any manager; resolution waits until get().
 */
class WalletFollowModule_ViewModelFactoryFactory(
    private val module: WalletFollowModule,
    private val fragmentProvider: Provider<WalletFollowFragment>,
    private val walletManagerProvider: Provider<WalletV2Manager>,
    private val futureManagerProvider: Provider<FutureManager>,
    private val customerManagerProvider: Provider<CustomerManager>,
    private val balanceManagerProvider: Provider<BalanceManager>,
    private val futureRepositoryProvider: Provider<FutureRepository>,
    private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
    private val newCurrencyManagerProvider: Provider<NewCurrencyManager>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>,
    private val assetsManagerProvider: Provider<AssetsManager>,
) : Factory<ViewModelProvider.Factory> {
    /**
     * Delegates to the static provideInstance, so an instance call and a direct static call give
     * the same result.
     */
    public override fun `get`(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
            walletManagerProvider, futureManagerProvider, customerManagerProvider,
            balanceManagerProvider, futureRepositoryProvider, publicMarketsManagerProvider,
            newCurrencyManagerProvider, sharedPreferencesProvider, assetsManagerProvider)

    public companion object {
        // Only wraps the given providers into a new factory and resolves none of them.
        @JvmStatic
        public fun create(
            module: WalletFollowModule,
            fragmentProvider: Provider<WalletFollowFragment>,
            walletManagerProvider: Provider<WalletV2Manager>,
            futureManagerProvider: Provider<FutureManager>,
            customerManagerProvider: Provider<CustomerManager>,
            balanceManagerProvider: Provider<BalanceManager>,
            futureRepositoryProvider: Provider<FutureRepository>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            newCurrencyManagerProvider: Provider<NewCurrencyManager>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            assetsManagerProvider: Provider<AssetsManager>,
        ): WalletFollowModule_ViewModelFactoryFactory =
            WalletFollowModule_ViewModelFactoryFactory(module, fragmentProvider,
                walletManagerProvider, futureManagerProvider, customerManagerProvider,
                balanceManagerProvider, futureRepositoryProvider, publicMarketsManagerProvider,
                newCurrencyManagerProvider, sharedPreferencesProvider, assetsManagerProvider)

        // Resolves every dependency on each call. A Provider that returns a new object per get()
        // therefore hands the view model factory new objects each time.
        @JvmStatic
        public fun provideInstance(
            module: WalletFollowModule,
            fragmentProvider: Provider<WalletFollowFragment>,
            walletManagerProvider: Provider<WalletV2Manager>,
            futureManagerProvider: Provider<FutureManager>,
            customerManagerProvider: Provider<CustomerManager>,
            balanceManagerProvider: Provider<BalanceManager>,
            futureRepositoryProvider: Provider<FutureRepository>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            newCurrencyManagerProvider: Provider<NewCurrencyManager>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            assetsManagerProvider: Provider<AssetsManager>,
        ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.`get`(),
                walletManagerProvider.`get`(), futureManagerProvider.`get`(),
                customerManagerProvider.`get`(), balanceManagerProvider.`get`(),
                futureRepositoryProvider.`get`(), publicMarketsManagerProvider.`get`(),
                newCurrencyManagerProvider.`get`(), sharedPreferencesProvider.`get`(),
                assetsManagerProvider.`get`())

        // Takes already resolved values, so the factory can be built here without any Provider.
        @JvmStatic
        public fun viewModelFactory(
            module: WalletFollowModule,
            fragment: WalletFollowFragment,
            walletManager: WalletV2Manager,
            futureManager: FutureManager,
            customerManager: CustomerManager,
            balanceManager: BalanceManager,
            futureRepository: FutureRepository,
            publicMarketsManager: PublicMarketsManager,
            newCurrencyManager: NewCurrencyManager,
            sharedPreferences: SharedPreferences,
            assetsManager: AssetsManager,
        ): ViewModelProvider.Factory {
            // As in the module, requireActivity throws IllegalStateException if the fragment has
            // no activity yet.
            val application: Application = fragment.requireActivity().getApplication()
            // A constructor call cannot yield null, so checkNotNull always passes here; had it
            // failed, it would throw NullPointerException with the given message.
            return Preconditions.checkNotNull(WalletFollowNewViewModelFactory(application, walletManager,
                    futureManager, customerManager, balanceManager, futureRepository,
                    publicMarketsManager, newCurrencyManager, sharedPreferences, assetsManager),
                    "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
