/*
 * Supplies ProxyManager objects for Dagger. A stored ProxyRepository provider is resolved on each
 * get call and the result is passed to a new manager, so every call yields a distinct manager.
 */
package com.velrivex.poloniex.domain.proxy;

import com.velrivex.poloniex.domain.proxy.datasource.ProxyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProxyManager_Factory implements Factory<ProxyManager>{

    private final Provider<ProxyRepository> proxyRepositoryProvider;

    public ProxyManager_Factory(Provider<ProxyRepository> proxyRepositoryProvider) {
        this.proxyRepositoryProvider = proxyRepositoryProvider;
    }

    public static ProxyManager_Factory create(Provider<ProxyRepository> proxyRepositoryProvider) {
        return new ProxyManager_Factory(proxyRepositoryProvider);
    }
    /**
     * Skips the provider and wraps a repository the caller already holds.
     */
    public static ProxyManager newProxyManager(ProxyRepository proxyRepository) {
        return new ProxyManager(proxyRepository);
    }

    public static ProxyManager provideInstance(Provider<ProxyRepository> proxyRepositoryProvider) {
        return new ProxyManager(proxyRepositoryProvider.get());
    }

    @Override
    public ProxyManager get() {
        return provideInstance(proxyRepositoryProvider);
    }
}
