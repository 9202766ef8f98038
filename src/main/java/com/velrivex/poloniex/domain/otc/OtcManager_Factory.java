/*
 * Builds OtcManager objects for Dagger. The factory holds a provider of NewTradeSystemRepository,
 * and each get call asks that provider for a repository and passes it to a new manager.
 */
package com.velrivex.poloniex.domain.otc;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcManager_Factory implements Factory<OtcManager>{

    private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;

    public OtcManager_Factory(Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
        this.ntsRepositoryProvider = ntsRepositoryProvider;
    }

    public static OtcManager_Factory create(Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
        return new OtcManager_Factory(ntsRepositoryProvider);
    }

    /**
     * Takes a repository that has already been resolved, so no provider lookup happens here.
     */
    public static OtcManager newOtcManager(NewTradeSystemRepository ntsRepository) {
        return new OtcManager(ntsRepository);
    }

    public static OtcManager provideInstance(Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
        return new OtcManager(ntsRepositoryProvider.get());
    }

    @Override
    public OtcManager get() {
        return provideInstance(ntsRepositoryProvider);
    }
}
