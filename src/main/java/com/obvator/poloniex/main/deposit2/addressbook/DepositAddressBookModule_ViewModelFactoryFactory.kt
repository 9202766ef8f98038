/*
 * Implements Dagger's Factory for the module's view model factory binding. create wraps the module
 * and the three Providers, get delegates to provideInstance, which resolves each Provider, and
 * viewModelFactory then builds a new DepositAddressBookNewViewModelFactory from the fragment's
 * application. Preconditions.checkNotNull enforces the non-null contract of the provides method.
 */
package com.obvator.poloniex.main.deposit2.addressbook

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DepositAddressBookModule_ViewModelFactoryFactory(
    private val module: DepositAddressBookModule,
    private val fragmentProvider: Provider<DepositAddressBookFragment>,
    private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
    private val customerManagerProvider: Provider<CustomerManager>
) : Factory<ViewModelProvider.Factory> {

    /**
     * Nothing is cached: each call resolves the three providers again and returns a new factory
     * object.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, newTradeSystemRepositoryProvider, customerManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: DepositAddressBookModule,
            fragmentProvider: Provider<DepositAddressBookFragment>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
            customerManagerProvider: Provider<CustomerManager>
        ): DepositAddressBookModule_ViewModelFactoryFactory {
            return DepositAddressBookModule_ViewModelFactoryFactory(module, fragmentProvider, newTradeSystemRepositoryProvider, customerManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DepositAddressBookModule,
            fragmentProvider: Provider<DepositAddressBookFragment>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
            customerManagerProvider: Provider<CustomerManager>
        ): ViewModelProvider.Factory {
            // The providers are resolved in argument order: the fragment first, then the
            // repository, then the customer manager.
            return viewModelFactory(module, fragmentProvider.get(), newTradeSystemRepositoryProvider.get(), customerManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: DepositAddressBookModule,
            fragment: DepositAddressBookFragment,
            newTradeSystemRepository: NewTradeSystemRepository,
            customerManager: CustomerManager
        ): ViewModelProvider.Factory {
            // Like the module, this reads the application through requireActivity, so it throws if
            // the fragment is detached.
            val application: Application = fragment.requireActivity().application
            // checkNotNull returns its argument unchanged when it is non-null and otherwise throws
            // a NullPointerException with the given message. A constructor call cannot yield null
            // here.
            return Preconditions.checkNotNull(
                DepositAddressBookNewViewModelFactory(application, newTradeSystemRepository, customerManager),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
