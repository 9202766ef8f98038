/*
 * Dagger factory that hands out the module's ViewModelProvider.Factory: get pulls the fragment and
 * both managers from their providers, passes them to the module's viewModelFactory method, and
 * rejects a null result. Nothing is cached, so each get builds a new factory.
 */
package com.obvator.poloniex.main.nts.trade.more

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.permission.PermissionManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SpotPreferenceSettingFragmentModule_ViewModelFactoryFactory(
    private val module: SpotPreferenceSettingFragmentModule,
    private val fragmentProvider: Provider<SpotPreferenceSettingFragment>,
    private val customerManagerProvider: Provider<CustomerManager>,
    private val permissionManagerProvider: Provider<PermissionManager>
) :
    Factory<ViewModelProvider.Factory> {
    /**
     * get keeps no state beyond the constructor arguments, so repeated calls are independent and
     * each resolves the providers again.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(
            module,
            fragmentProvider,
            customerManagerProvider,
            permissionManagerProvider
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: SpotPreferenceSettingFragmentModule,
            fragmentProvider: Provider<SpotPreferenceSettingFragment>,
            customerManagerProvider: Provider<CustomerManager>,
            permissionManagerProvider: Provider<PermissionManager>
        ): SpotPreferenceSettingFragmentModule_ViewModelFactoryFactory {
            // create only wraps its arguments; no provider is resolved until get is called.
            return SpotPreferenceSettingFragmentModule_ViewModelFactoryFactory(
                module, fragmentProvider, customerManagerProvider, permissionManagerProvider
            )
        }

        @JvmStatic
        fun provideInstance(
            module: SpotPreferenceSettingFragmentModule,
            fragmentProvider: Provider<SpotPreferenceSettingFragment>,
            customerManagerProvider: Provider<CustomerManager>,
            permissionManagerProvider: Provider<PermissionManager>
        ): ViewModelProvider.Factory {
            // Providers are resolved in argument order: fragment, then customer manager, then
            // permission manager.
            return viewModelFactory(
                module,
                fragmentProvider.get(),
                customerManagerProvider.get(),
                permissionManagerProvider.get()
            )
        }

        /**
         * This static entry point calls the module instance directly with dependencies that are
         * already resolved, with no providers involved.
         */
        @JvmStatic
        fun viewModelFactory(
            instance: SpotPreferenceSettingFragmentModule,
            fragment: SpotPreferenceSettingFragment,
            customerManager: CustomerManager,
            permissionManager: PermissionManager
        ): ViewModelProvider.Factory {
            // Preconditions.checkNotNull throws a NullPointerException with this message if the
            // module method returns null, and otherwise returns the value unchanged.
            return Preconditions.checkNotNull(
                instance.viewModelFactory(
                    fragment,
                    customerManager,
                    permissionManager
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
