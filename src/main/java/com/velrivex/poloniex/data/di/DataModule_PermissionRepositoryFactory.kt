/*
 * Provides PermissionRepository instances as DataPermissionRepository objects wrapping a
 * PermissionService. Each get goes through provideInstance, which asks serviceProvider for the
 * service, and then permissionRepository, which builds the repository and runs it through a
 * non-null check. The factory holds only the module and the provider, so it keeps no repository
 * between calls.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.permission.DataPermissionRepository
import com.velrivex.poloniex.data.permission.datasource.PermissionService
import com.velrivex.poloniex.domain.permission.datasource.PermissionRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class DataModule_PermissionRepositoryFactory(
    private val module: DataModule,
    private val serviceProvider: Provider<PermissionService>
) : Factory<PermissionRepository> {
    public override fun `get`(): PermissionRepository = provideInstance(module, serviceProvider)

    public companion object {
        @JvmStatic
        public fun create(module: DataModule, serviceProvider: Provider<PermissionService>):
            DataModule_PermissionRepositoryFactory = DataModule_PermissionRepositoryFactory(module,
            serviceProvider)

        // Resolving the provider here keeps construction in permissionRepository, which can also
        // take a service obtained some other way.
        @JvmStatic
        public fun provideInstance(module: DataModule,
            serviceProvider: Provider<PermissionService>): PermissionRepository =
            permissionRepository(module, serviceProvider.`get`())

        @JvmStatic
        public fun permissionRepository(module: DataModule, service: PermissionService):
            PermissionRepository = Preconditions.checkNotNull(DataPermissionRepository(service),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
