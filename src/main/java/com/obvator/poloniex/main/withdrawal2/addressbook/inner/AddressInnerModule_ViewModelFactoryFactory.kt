/*
 * A Dagger Factory for the view model factory provision. create only stores the module and the
 * providers. Each get() goes through provideInstance, which takes a value from every Provider and
 * passes them to viewModelFactory. viewModelFactory builds an AddressInnerViewModelFactory in the
 * same way as AddressInnerModule.viewModelFactory and wraps it in a non-null check.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AddressInnerModule_ViewModelFactoryFactory (
        private val module: AddressInnerModule,
        private val fragmentProvider: Provider<AddressInnerFragment>,
        private val ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
        private val currencyManagerProvider: Provider<NewCurrencyManager>,
        private val addressManagerProvider: Provider<WithdrawalAddressManager>,
        private val customerManagerProvider: Provider<CustomerManager>
) : Factory<ViewModelProvider.Factory> {
    /**
     * Nothing is cached here: each call builds a new factory from fresh Provider values.
     */
    override fun get(): ViewModelProvider.Factory {
        return AddressInnerModule_ViewModelFactoryFactory.provideInstance(module, fragmentProvider, ntsRepositoryProvider, currencyManagerProvider, addressManagerProvider,
                customerManagerProvider)
    }

    companion object {

        /**
         * Nothing is resolved here; the providers are only read when get() runs.
         */
        @JvmStatic
        fun create(
                module: AddressInnerModule,
                fragmentProvider: Provider<AddressInnerFragment>,
                ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
                currencyManagerProvider: Provider<NewCurrencyManager>,
                addressManagerProvider: Provider<WithdrawalAddressManager>,
                customerManagerProvider: Provider<CustomerManager>
        ): AddressInnerModule_ViewModelFactoryFactory {
            return AddressInnerModule_ViewModelFactoryFactory(module, fragmentProvider, ntsRepositoryProvider, currencyManagerProvider,
                    addressManagerProvider, customerManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
                module: AddressInnerModule,
                fragmentProvider: Provider<AddressInnerFragment>,
                ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
                currencyManagerProvider: Provider<NewCurrencyManager>,
                addressManagerProvider: Provider<WithdrawalAddressManager>,
                customerManagerProvider: Provider<CustomerManager>
        ): ViewModelProvider.Factory {
            // The Provider values are taken in parameter order: fragment, trade system repository,
            // currency manager, address manager, then customer manager.
            return AddressInnerModule_ViewModelFactoryFactory.viewModelFactory(module, fragmentProvider.get(), ntsRepositoryProvider.get(), currencyManagerProvider
                    .get(), addressManagerProvider.get(), customerManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
                instance: AddressInnerModule,
                fragment: AddressInnerFragment,
                ntsRepository: NewTradeSystemRepository,
                currencyManager: NewCurrencyManager,
                addressManager: WithdrawalAddressManager,
                customerManager: CustomerManager
        ): ViewModelProvider.Factory {
            // requireActivity throws if the fragment is detached. The checkNotNull message only
            // appears if the built value is null.
            return Preconditions.checkNotNull(AddressInnerViewModelFactory(fragment.requireActivity().application, ntsRepository, currencyManager, addressManager,
                    customerManager), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
