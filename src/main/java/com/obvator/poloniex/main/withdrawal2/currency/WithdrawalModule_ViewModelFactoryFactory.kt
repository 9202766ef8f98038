/*
 * Supplies Dagger with the ViewModelProvider.Factory for the withdrawal screen. An instance holds
 * the module and twelve Providers; get() passes them to provideInstance, which calls get() on each
 * Provider once and hands the resolved objects to viewModelFactory. viewModelFactory builds a
 * WithdrawalViewModelFactory from the fragment's Application and the eleven managers and
 * repositories, and returns it through a null check. create only wraps the same arguments in a new
 * instance, so nothing is resolved until get() runs.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Keeps Providers rather than resolved objects, so building this class asks for no dependency;
 * they are resolved only when get() is called.
 */
class WithdrawalModule_ViewModelFactoryFactory(
    private val module: WithdrawalModule,
    private val fragmentProvider: Provider<WithdrawalFragment>,
    private val ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
    private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>,
    private val addressManagerProvider: Provider<WithdrawalAddressManager>,
    private val customerManagerProvider: Provider<CustomerManager>,
    private val crossMarginManagerProvider: Provider<CrossMarginManager>,
    private val ntsCurrencyManagerProvider: Provider<NTSCurrencyManager>,
    private val remoteConfigManagerProvider: Provider<RemoteConfigManager>,
    private val depositWithdrawalManagerProvider: Provider<DepositWithdrawalManager>,
    private val assetsManagerProvider: Provider<AssetsManager>,
    private val currencyManagerProvider: Provider<NewCurrencyManager>,
) : Factory<ViewModelProvider.Factory> {

    /**
     * Each call asks every Provider again and returns a new factory; whether those calls return
     * the same managers depends on the Providers. The fragment must already be attached to an
     * activity at this point, because viewModelFactory reads its Application.
     */
    override fun get(): ViewModelProvider.Factory = provideInstance(
        module,
        fragmentProvider,
        ntsRepositoryProvider,
        publicMarketsManagerProvider,
        sharedPreferencesProvider,
        addressManagerProvider,
        customerManagerProvider,
        crossMarginManagerProvider,
        ntsCurrencyManagerProvider,
        remoteConfigManagerProvider,
        depositWithdrawalManagerProvider,
        assetsManagerProvider,
        currencyManagerProvider,
    )

    companion object {

        // Resolves the Providers one by one, in parameter order, and forwards the results
        // positionally. A Provider that throws stops the build before any factory exists.
        @JvmStatic
        fun provideInstance(
            module: WithdrawalModule,
            fragmentProvider: Provider<WithdrawalFragment>,
            ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            addressManagerProvider: Provider<WithdrawalAddressManager>,
            customerManagerProvider: Provider<CustomerManager>,
            crossMarginManagerProvider: Provider<CrossMarginManager>,
            ntsCurrencyManagerProvider: Provider<NTSCurrencyManager>,
            remoteConfigManagerProvider: Provider<RemoteConfigManager>,
            depositWithdrawalManagerProvider: Provider<DepositWithdrawalManager>,
            assetsManagerProvider: Provider<AssetsManager>,
            currencyManagerProvider: Provider<NewCurrencyManager>,
        ): ViewModelProvider.Factory = viewModelFactory(
            module,
            fragmentProvider.get(),
            ntsRepositoryProvider.get(),
            publicMarketsManagerProvider.get(),
            sharedPreferencesProvider.get(),
            addressManagerProvider.get(),
            customerManagerProvider.get(),
            crossMarginManagerProvider.get(),
            ntsCurrencyManagerProvider.get(),
            remoteConfigManagerProvider.get(),
            depositWithdrawalManagerProvider.get(),
            assetsManagerProvider.get(),
            currencyManagerProvider.get(),
        )

        // The last five parameters hold resolved objects, not Providers, and are passed on
        // unchanged. fragment.requireActivity() throws IllegalStateException when the fragment is
        // not attached, so this must run after attachment. Arguments go in by position and must
        // stay in the order of the WithdrawalViewModelFactory constructor. A Kotlin constructor
        // call cannot yield null, so checkNotNull returns the new factory as it is.
        @JvmStatic
        fun viewModelFactory(
            instance: WithdrawalModule,
            fragment: WithdrawalFragment,
            ntsRepository: NewTradeSystemRepository,
            publicMarketsManager: PublicMarketsManager,
            sharedPreferences: SharedPreferences,
            addressManager: WithdrawalAddressManager,
            customerManager: CustomerManager,
            crossMarginManager: CrossMarginManager,
            ntsCurrencyManagerProvider: NTSCurrencyManager,
            remoteConfigManagerProvider: RemoteConfigManager,
            depositWithdrawalManagerProvider: DepositWithdrawalManager,
            assetsManagerProvider: AssetsManager,
            currencyManagerProvider: NewCurrencyManager,
        ): ViewModelProvider.Factory = Preconditions.checkNotNull(
            WithdrawalViewModelFactory(
                fragment.requireActivity().application,
                ntsRepository,
                publicMarketsManager,
                sharedPreferences,
                addressManager,
                customerManager,
                crossMarginManager,
                ntsCurrencyManagerProvider,
                remoteConfigManagerProvider,
                depositWithdrawalManagerProvider,
                assetsManagerProvider,
                currencyManagerProvider,
            ),
            "Cannot return null from a non-@Nullable @Provides method"
        )

        // Static entry point for the component: it only stores the module and Providers, and each
        // get() on the result later builds a new WithdrawalViewModelFactory.
        @JvmStatic
        fun create(
            module: WithdrawalModule,
            fragmentProvider: Provider<WithdrawalFragment>,
            ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            addressManagerProvider: Provider<WithdrawalAddressManager>,
            customerManagerProvider: Provider<CustomerManager>,
            crossMarginManagerProvider: Provider<CrossMarginManager>,
            ntsCurrencyManagerProvider: Provider<NTSCurrencyManager>,
            remoteConfigManagerProvider: Provider<RemoteConfigManager>,
            depositWithdrawalManagerProvider: Provider<DepositWithdrawalManager>,
            assetsManagerProvider: Provider<AssetsManager>,
            currencyManagerProvider: Provider<NewCurrencyManager>,
        ): WithdrawalModule_ViewModelFactoryFactory = WithdrawalModule_ViewModelFactoryFactory(
            module,
            fragmentProvider,
            ntsRepositoryProvider,
            publicMarketsManagerProvider,
            sharedPreferencesProvider,
            addressManagerProvider,
            customerManagerProvider,
            crossMarginManagerProvider,
            ntsCurrencyManagerProvider,
            remoteConfigManagerProvider,
            depositWithdrawalManagerProvider,
            assetsManagerProvider,
            currencyManagerProvider,
        )
    }
}
