/*
 * Dagger Factory that produces the ViewModelProvider.Factory for the inner-transfer screen from
 * nine Providers. Calls flow from get to provideInstance, which pulls one value from each
 * Provider, and then to viewModelFactory, which builds the object. viewModelFactory builds the
 * same object as WithDrawlInnerTransferModule.viewModelFactory but keeps its own copy of that body
 * instead of calling the module. A change to the module's dependencies or construction therefore
 * needs the same change here.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Stores Providers, not values, so nothing is resolved at construction. Each get asks every
 * Provider again and constructs a new factory object.
 */
class WithDrawlInnerTransferModule_ViewModelFactoryFactory(
    private val module: WithDrawlInnerTransferModule,
    private val fragmentProvider: Provider<WithDrawlInnerTransferFragment>,
    private val ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>,
    private val assetsManagerProvider: Provider<AssetsManager>,
    private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
    private val addressManagerProvider: Provider<WithdrawalAddressManager>,
    private val depositWithdrawalManagerProvider: Provider<DepositWithdrawalManager>,
    private val customerManagerProvider: Provider<CustomerManager>
) : Factory<ViewModelProvider.Factory> {
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(
            module,
            fragmentProvider,
            ntsRepositoryProvider,
            sharedPreferencesProvider,
            assetsManagerProvider,
            publicMarketsManagerProvider,
            addressManagerProvider,
            depositWithdrawalManagerProvider,
            customerManagerProvider
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: WithDrawlInnerTransferModule,
            fragmentProvider: Provider<WithDrawlInnerTransferFragment>,
            ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            assetsManagerProvider: Provider<AssetsManager>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            addressManagerProvider: Provider<WithdrawalAddressManager>,
            depositWithdrawalManagerProvider: Provider<DepositWithdrawalManager>,
            customerManagerProvider: Provider<CustomerManager>
        ): WithDrawlInnerTransferModule_ViewModelFactoryFactory {
            return WithDrawlInnerTransferModule_ViewModelFactoryFactory(
                module,
                fragmentProvider,
                ntsRepositoryProvider,
                sharedPreferencesProvider,
                assetsManagerProvider,
                publicMarketsManagerProvider,
                addressManagerProvider,
                depositWithdrawalManagerProvider,
                customerManagerProvider
            )
        }

        /**
         * Works as the bridge between Providers and plain values, and is also static so it can be
         * called without an instance of this class.
         */
        @JvmStatic
        fun provideInstance(
            module: WithDrawlInnerTransferModule,
            fragmentProvider: Provider<WithDrawlInnerTransferFragment>,
            ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            assetsManagerProvider: Provider<AssetsManager>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            addressManagerProvider: Provider<WithdrawalAddressManager>,
            depositWithdrawalManagerProvider: Provider<DepositWithdrawalManager>,
            customerManagerProvider: Provider<CustomerManager>
        ): ViewModelProvider.Factory {
            // Each Provider's get runs once per provideInstance call, in parameter order. Any
            // exception from a Provider propagates before the factory is built.
            return viewModelFactory(
                module,
                fragmentProvider.get(),
                ntsRepositoryProvider.get(),
                sharedPreferencesProvider.get(),
                assetsManagerProvider.get(),
                publicMarketsManagerProvider.get(),
                addressManagerProvider.get(),
                depositWithdrawalManagerProvider.get(),
                customerManagerProvider.get()
            )
        }

        @JvmStatic
        fun viewModelFactory(
            instance: WithDrawlInnerTransferModule,
            fragment: WithDrawlInnerTransferFragment,
            ntsRepository: NewTradeSystemRepository,
            sharedPreferences: SharedPreferences,
            assetsManager: AssetsManager,
            publicMarketsManager: PublicMarketsManager,
            addressManager: WithdrawalAddressManager,
            depositWithdrawalManager: DepositWithdrawalManager,
            customerManager: CustomerManager
        ): ViewModelProvider.Factory {
            // This is the same attachment requirement as in the module: requireActivity throws
            // IllegalStateException if the fragment is detached when get is called.
            val application = fragment.requireActivity().application
            // checkNotNull throws a NullPointerException with this message on null. A constructor
            // call cannot return null, so the new object passes through unchanged.
            return Preconditions.checkNotNull(
                WithDrawlInnerTransferViewModelFactory(
                    application,
                    ntsRepository,
                    sharedPreferences,
                    assetsManager,
                    publicMarketsManager,
                    addressManager,
                    depositWithdrawalManager,
                    customerManager
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
