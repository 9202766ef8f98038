/*
 * Supplies ScanLoginManager objects for Dagger. The ScanLoginRepository provider passed to create
 * or to the constructor is stored, and each get call resolves it through provideInstance to build
 * a new manager.
 */
package com.velrivex.poloniex.domain.scanlogin;

import com.velrivex.poloniex.domain.scanlogin.datasource.ScanLoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanLoginManager_Factory implements Factory<ScanLoginManager>{

    private final Provider<ScanLoginRepository> repositoryProvider;

    public ScanLoginManager_Factory(Provider<ScanLoginRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ScanLoginManager_Factory create(Provider<ScanLoginRepository> repositoryProvider) {
        return new ScanLoginManager_Factory(repositoryProvider);
    }

    public static ScanLoginManager newScanLoginManager(ScanLoginRepository repository ) {
        return new ScanLoginManager(repository);
    }

    public static ScanLoginManager provideInstance(Provider<ScanLoginRepository> repositoryProvider) {
        // The repository is fetched at call time, so a provider that returns a new instance per
        // call gives each manager its own repository.
        return new ScanLoginManager(repositoryProvider.get());
    }

    @Override
    public ScanLoginManager get() {
        return provideInstance(repositoryProvider);
    }
}
