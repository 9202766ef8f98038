/*
 * Dagger factory that turns providers for the fragment and three domain objects into a
 * ViewModelProvider.Factory. get() calls provideInstance, which resolves each Provider at that
 * moment and hands the results to viewModelFactory; create only stores the providers. Nothing here
 * caches the result, so each get() call builds a new AddressBookEditViewModelFactory.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.edit

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AddressBookEditModule_ViewModelFactoryFactory(
    private val module: AddressBookEditModule,
    private val fragmentProvider: Provider<AddressBookEditFragment>,
    private val ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
    private val currencyManagerProvider: Provider<NewCurrencyManager>,
    private val addressManagerProvider: Provider<WithdrawalAddressManager>,
) : Factory<ViewModelProvider.Factory> {
    override fun get() = provideInstance(
        module,
        fragmentProvider,
        ntsRepositoryProvider,
        currencyManagerProvider,
        addressManagerProvider
    )

    companion object {
        @JvmStatic
        fun create(
            module: AddressBookEditModule,
            fragmentProvider: Provider<AddressBookEditFragment>,
            ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
            currencyManagerProvider: Provider<NewCurrencyManager>,
            addressManagerProvider: Provider<WithdrawalAddressManager>,
        ): AddressBookEditModule_ViewModelFactoryFactory {
            // Only stores the providers; no dependency is resolved until get() runs.
            return AddressBookEditModule_ViewModelFactoryFactory(
                module,
                fragmentProvider,
                ntsRepositoryProvider,
                currencyManagerProvider,
                addressManagerProvider
            )
        }

        @JvmStatic
        fun provideInstance(
            module: AddressBookEditModule,
            fragmentProvider: Provider<AddressBookEditFragment>,
            ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
            currencyManagerProvider: Provider<NewCurrencyManager>,
            addressManagerProvider: Provider<WithdrawalAddressManager>,
        ): ViewModelProvider.Factory {
            // The providers are resolved here rather than in the constructor, so the fragment has
            // to be attached by the time get() is called.
            return viewModelFactory(
                module,
                fragmentProvider.get(),
                ntsRepositoryProvider.get(),
                currencyManagerProvider.get(),
                addressManagerProvider.get()
            )
        }

        @JvmStatic
        fun viewModelFactory(
            module: AddressBookEditModule,
            fragment: AddressBookEditFragment,
            ntsRepository: NewTradeSystemRepository,
            currencyManager: NewCurrencyManager,
            addressManager: WithdrawalAddressManager,
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException when the fragment has no activity, so
            // no factory is built for a detached fragment.
            val application: Application = fragment.requireActivity().application
            // checkNotNull throws NullPointerException with this message on a null value, which
            // upholds the non-null contract of the @Provides method.
            return Preconditions.checkNotNull(
                AddressBookEditViewModelFactory(
                    application, ntsRepository, currencyManager, addressManager
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
