/*
 * Builds PermissionManager objects for Dagger from two providers, one for PermissionRepository and
 * one for CustomerRepository. The factory stores both providers once. Each get call goes through
 * provideInstance, which resolves both providers and hands the results to a new manager. Nothing
 * is cached here, so whether repositories are shared between managers depends on how each provider
 * is bound.
 */
package com.velrivex.poloniex.domain.permission;

import com.velrivex.poloniex.domain.customer.datasource.CustomerRepository;
import com.velrivex.poloniex.domain.permission.datasource.PermissionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionManager_Factory implements Factory<PermissionManager>{

    private final Provider<PermissionRepository> permissionRepositoryProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public PermissionManager_Factory(Provider<PermissionRepository> permissionRepositoryProvider,
                                        Provider<CustomerRepository> customerRepositoryProvider) {
        this.permissionRepositoryProvider = permissionRepositoryProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    public static PermissionManager_Factory create(Provider<PermissionRepository> permissionRepositoryProvider,
                                                    Provider<CustomerRepository> customerRepositoryProvider) {
        return new PermissionManager_Factory(permissionRepositoryProvider, customerRepositoryProvider);
    }
    /**
     * Argument order matches the PermissionManager constructor: the permission repository comes
     * first and the customer repository second.
     */
    public static PermissionManager newPermissionManager(PermissionRepository permissionRepository,
                                                            CustomerRepository customerRepository) {
        return new PermissionManager(permissionRepository, customerRepository);
    }

    public static PermissionManager provideInstance(Provider<PermissionRepository> permissionRepositoryProvider,
                                                    Provider<CustomerRepository> customerRepositoryProvider) {
        // Arguments are evaluated left to right, so the permission repository is resolved before
        // the customer repository on every call.
        return new PermissionManager(permissionRepositoryProvider.get(), customerRepositoryProvider.get());
    }

    @Override
    public PermissionManager get() {
        return provideInstance(permissionRepositoryProvider, customerRepositoryProvider);
    }
}
