/*
 * Supplies MaintenanceService to Dagger as a Factory. Unlike the CircleApi-based factories, it
 * holds a MaintenanceApiFactory provider, and each get resolves one and wraps it in a new
 * MaintenanceService. No Retrofit proxy is created here, since MaintenanceApiFactory builds
 * lazyApi only on first access. maintenanceService mirrors PoloApiModule.maintenanceService rather
 * than calling it.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.api.maintenance.MaintenanceApiFactory
import com.velrivex.poloniex.apipolo.api.maintenance.MaintenanceService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_MaintenanceServiceFactory(
    private val module: PoloApiModule,
    private val maintenanceApiFactoryProvider: Provider<MaintenanceApiFactory>
) : Factory<MaintenanceService> {
    /**
     * Resolves a MaintenanceApiFactory on every call, so whether services share one factory and
     * its lazily built Retrofit service depends on that provider's scope.
     */
    override fun get(): MaintenanceService = provideInstance(module,
        maintenanceApiFactoryProvider)

    public companion object {
        @JvmStatic
        public fun create(module: PoloApiModule,
                maintenanceApiFactoryProvider: Provider<MaintenanceApiFactory>):
                PoloApiModule_MaintenanceServiceFactory =
                PoloApiModule_MaintenanceServiceFactory(module, maintenanceApiFactoryProvider)

        @JvmStatic
        public fun provideInstance(module: PoloApiModule, maintenanceApiFactoryProvider:
                Provider<MaintenanceApiFactory>): MaintenanceService =
                maintenanceService(module, maintenanceApiFactoryProvider.get())

        @JvmStatic
        public fun maintenanceService(instance: PoloApiModule,
                apiFactory: MaintenanceApiFactory): MaintenanceService = Preconditions.checkNotNull(MaintenanceService(apiFactory), "Cannot return null from a non-@Nullable @Provides method")
    }
}
