/*
 * Supplies the whitelist settings screen's ViewModelProvider.Factory in the form a Dagger
 * component calls. create only stores the module and the two providers. get passes them to
 * provideInstance, which resolves the fragment and address manager from the providers on each
 * call. viewModelFactory then pairs the manager with the application of the fragment's activity.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.set

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AddressWhiteListSetModule_ViewModelFactoryFactory(
    private val module: AddressWhiteListSetModule,
    private val fragmentProvider: Provider<AddressWhiteListSetFragment>,
    private val addressManagerProvider: Provider<WithdrawalAddressManager>,
) : Factory<ViewModelProvider.Factory> {
    /**
     * Every call builds a new factory, and nothing is cached here.
     */
    override fun get(): ViewModelProvider.Factory =
        provideInstance(
            module,
            fragmentProvider,
            addressManagerProvider,
        )

    companion object {
        @JvmStatic
        fun provideInstance(
            module: AddressWhiteListSetModule,
            fragmentProvider: Provider<AddressWhiteListSetFragment>,
            addressManagerProvider: Provider<WithdrawalAddressManager>,
        ): ViewModelProvider.Factory =
            viewModelFactory(
                module,
                fragmentProvider.get(),
                addressManagerProvider.get(),
            )

        @JvmStatic
        fun create(
            module: AddressWhiteListSetModule,
            fragmentProvider: Provider<AddressWhiteListSetFragment>,
            addressManagerProvider: Provider<WithdrawalAddressManager>,
        ): AddressWhiteListSetModule_ViewModelFactoryFactory =
            AddressWhiteListSetModule_ViewModelFactoryFactory(
                module,
                fragmentProvider,
                addressManagerProvider,
            )

        @JvmStatic
        fun viewModelFactory(
            instance: AddressWhiteListSetModule,
            fragment: AddressWhiteListSetFragment,
            addressManager: WithdrawalAddressManager,
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException if the fragment has no activity, so the
            // factory can only be built while the fragment is attached.
            val application = fragment.requireActivity().application
            // A constructor call cannot yield null, so this check always passes. It keeps the rule
            // that a @Provides method must not return null, and a null would fail with this
            // message.
            return Preconditions.checkNotNull(
                AddressWhiteListSetViewModelFactory(application, addressManager),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
