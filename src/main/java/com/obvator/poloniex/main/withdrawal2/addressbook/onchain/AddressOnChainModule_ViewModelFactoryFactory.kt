/*
 * A Dagger Factory that yields the on-chain address book's ViewModelProvider.Factory. It holds the
 * module and a Provider for each dependency. get() hands these to provideInstance, which resolves
 * every Provider and passes the results to viewModelFactory. That last step builds
 * AddressOnChainViewModelFactory from the fragment's Application and the four managers, and it
 * rejects a null result. create() is the static entry point that assembles this factory from its
 * providers.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AddressOnChainModule_ViewModelFactoryFactory(
        private val module: AddressOnChainModule,
        private val fragmentProvider: Provider<AddressOnChainFragment>,
        private val ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
        private val currencyManagerProvider: Provider<NewCurrencyManager>,
        private val addressManagerProvider: Provider<WithdrawalAddressManager>,
        private val customerManagerProvider: Provider<CustomerManager>
) : Factory<ViewModelProvider.Factory> {
    /**
     * Every call resolves all providers again and constructs a new ViewModelProvider.Factory.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, ntsRepositoryProvider,
                currencyManagerProvider, addressManagerProvider, customerManagerProvider)!!
    }

    companion object {
        /**
         * This only stores the providers; nothing is resolved until get() is called.
         */
        @JvmStatic
        fun create(
                module: AddressOnChainModule,
                fragmentProvider: Provider<AddressOnChainFragment>,
                ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
                currencyManagerProvider: Provider<NewCurrencyManager>,
                addressManagerProvider: Provider<WithdrawalAddressManager>,
                customerManagerProvider: Provider<CustomerManager>
        ): AddressOnChainModule_ViewModelFactoryFactory {
            return AddressOnChainModule_ViewModelFactoryFactory(module, fragmentProvider,
                    ntsRepositoryProvider, currencyManagerProvider, addressManagerProvider, customerManagerProvider)
        }

        /**
         * Calls get() on each Provider once, in argument order, before any construction starts.
         */
        @JvmStatic
        fun provideInstance(
                module: AddressOnChainModule,
                fragmentProvider: Provider<AddressOnChainFragment>,
                ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
                currencyManagerProvider: Provider<NewCurrencyManager>,
                addressManagerProvider: Provider<WithdrawalAddressManager>,
                customerManagerProvider: Provider<CustomerManager>
        ): ViewModelProvider.Factory {
            return viewModelFactory(module, fragmentProvider.get(), ntsRepositoryProvider.get(),
                    currencyManagerProvider.get(), addressManagerProvider.get(), customerManagerProvider.get())
        }

        /**
         * Builds the same AddressOnChainViewModelFactory as AddressOnChainModule.viewModelFactory,
         * with the same argument order, so a change to one of these constructor calls must be made
         * in the other as well.
         */
        @JvmStatic
        fun viewModelFactory(
                instance: AddressOnChainModule,
                fragment: AddressOnChainFragment,
                ntsRepo: NewTradeSystemRepository,
                currencyManager: NewCurrencyManager,
                addAddressManager: WithdrawalAddressManager,
                customerManager: CustomerManager
        ): ViewModelProvider.Factory {
            // checkNotNull throws NullPointerException with this message if the constructed value
            // is null, which keeps the non-nullable @Provides contract.
            return Preconditions.checkNotNull(
                    AddressOnChainViewModelFactory(fragment.requireActivity().application, ntsRepo,
                            currencyManager, addAddressManager, customerManager),
                    "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
