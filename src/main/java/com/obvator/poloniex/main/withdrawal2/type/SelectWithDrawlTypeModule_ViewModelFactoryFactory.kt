/*
 * Supplies a ViewModelProvider.Factory for the withdrawal-type selection screen through Dagger's
 * Factory interface. Each get() call takes the fragment, the address manager and the currency
 * manager from their providers. It then builds a new SelectWithDrawlTypeViewModelFactory around
 * the application of the fragment's activity. The static helpers run in the order create,
 * provideInstance, viewModelFactory, and the last two can be called without an instance.
 */
package com.obvator.poloniex.main.withdrawal2.type

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SelectWithDrawlTypeModule_ViewModelFactoryFactory(
    private val module: SelectWithDrawlTypeModule,
    private val fragmentProvider: Provider<SelectWithDrawlTypeFragment>,
    private val addressManagerProvider: Provider<WithdrawalAddressManager>,
    private val newCurrencyManagerProvider: Provider<NewCurrencyManager>
) : Factory<ViewModelProvider.Factory> {

    /**
     * Nothing is cached here, so every call resolves the providers again and returns a new
     * factory.
     */
    override fun get(): ViewModelProvider.Factory =
        provideInstance(module, fragmentProvider,
            addressManagerProvider, newCurrencyManagerProvider)

    companion object {
        // Only stores the module and providers; no provider is resolved until get() runs.
        @JvmStatic
        fun create(
            module: SelectWithDrawlTypeModule,
            fragmentProvider: Provider<SelectWithDrawlTypeFragment>,
            addressManagerProvider: Provider<WithdrawalAddressManager>,
            newCurrencyManagerProvider: Provider<NewCurrencyManager>
        ): SelectWithDrawlTypeModule_ViewModelFactoryFactory =
            SelectWithDrawlTypeModule_ViewModelFactoryFactory(module,
                fragmentProvider,
                addressManagerProvider,
                newCurrencyManagerProvider)

        // Resolves the providers in argument order: fragment first, then address manager, then
        // currency manager.
        @JvmStatic
        fun provideInstance(
            module: SelectWithDrawlTypeModule,
            fragmentProvider: Provider<SelectWithDrawlTypeFragment>,
            addressManagerProvider: Provider<WithdrawalAddressManager>,
            newCurrencyManagerProvider: Provider<NewCurrencyManager>
        ): ViewModelProvider.Factory =
            viewModelFactory(module, fragmentProvider.get(),
                addressManagerProvider.get(),
                newCurrencyManagerProvider.get())

        // Builds the view model factory from the hosting activity's application
        @JvmStatic
        fun viewModelFactory(
            module: SelectWithDrawlTypeModule,
            fragment: SelectWithDrawlTypeFragment,
            addressManager: WithdrawalAddressManager,
            newCurrencyManager: NewCurrencyManager
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // this may only run after attachment.
            val application: Application = fragment.requireActivity().application
            // A Kotlin constructor call cannot yield null, so this check always passes.
            return Preconditions.checkNotNull(
                SelectWithDrawlTypeViewModelFactory(application,
                    addressManager,
                    newCurrencyManager),
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
