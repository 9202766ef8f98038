/*
 * Dagger Factory that supplies a ViewModelProvider.Factory. On each get() it takes the activity
 * and CustomerManager from their providers and builds SecurityVerifyViewModelFactory. It repeats
 * that construction itself rather than calling SecurityVerifyModule, so a change to the module's
 * method has to be copied here as well.
 */
package com.belbetor.securityverify

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SecurityVerifyModule_ViewModelFactoryFactory(
    private val module: SecurityVerifyModule,
    private val activityProvider: Provider<SecurityVerifyActivity>,
    private val customerManagerProvider: Provider<CustomerManager>,
) : Factory<ViewModelProvider.Factory> {

    /**
     * The providers are queried again on every call, so no instance is cached.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, activityProvider, customerManagerProvider)
    }

    companion object {

        @JvmStatic
        fun create(
            module: SecurityVerifyModule,
            activityProvider: Provider<SecurityVerifyActivity>,
            customerManagerProvider: Provider<CustomerManager>,
        ): SecurityVerifyModule_ViewModelFactoryFactory {
            // The static entry point used by the Dagger graph.
            return SecurityVerifyModule_ViewModelFactoryFactory(module, activityProvider, customerManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: SecurityVerifyModule,
            activityProvider: Provider<SecurityVerifyActivity>,
            customerManagerProvider: Provider<CustomerManager>,
        ): ViewModelProvider.Factory {
            return viewModelFactory(module, activityProvider.get(), customerManagerProvider.get())
        }

        /**
         * The module instance is accepted but never used.
         */
        @JvmStatic
        fun viewModelFactory(
            instance: SecurityVerifyModule,
            activity: SecurityVerifyActivity,
            customerManager: CustomerManager,
        ): ViewModelProvider.Factory {
            val application: Application = activity.application
            // A Kotlin constructor call cannot yield null, so this check always passes.
            return Preconditions.checkNotNull(
                SecurityVerifyViewModelFactory(application, customerManager),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
