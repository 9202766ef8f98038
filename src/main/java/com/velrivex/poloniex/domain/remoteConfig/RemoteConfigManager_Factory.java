/*
 * Supplies RemoteConfigManager objects for Dagger. The RemoteConfigRepository provider is kept in
 * a final field and resolved inside provideInstance on each get call, and the result goes straight
 * into a new manager.
 */
package com.velrivex.poloniex.domain.remoteConfig;

import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigManager_Factory implements Factory<RemoteConfigManager>{

    private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    public RemoteConfigManager_Factory(Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    }

    /**
     * Static entry point that wraps the given provider in a new factory. Unlike the factories
     * without dependencies, it keeps no shared instance, so each call returns a new factory.
     */
    public static RemoteConfigManager_Factory create(Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
        return new RemoteConfigManager_Factory(remoteConfigRepositoryProvider);
    }

    public static RemoteConfigManager newRemoteConfigManager(RemoteConfigRepository remoteConfigRepository) {
        return new RemoteConfigManager(remoteConfigRepository);
    }

    public static RemoteConfigManager provideInstance(Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
        return new RemoteConfigManager(remoteConfigRepositoryProvider.get());
    }

    @Override
    public RemoteConfigManager get() {
        return provideInstance(remoteConfigRepositoryProvider);
    }
}
