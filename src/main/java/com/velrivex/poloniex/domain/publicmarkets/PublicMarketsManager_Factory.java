/*
 * Supplies PublicMarketsManager objects for Dagger by combining a NewTradeSystemRepository with a
 * CmsManager. Both come from providers stored at construction. The get method passes them to
 * provideInstance, which resolves each one and builds a new manager per call.
 */
package com.velrivex.poloniex.domain.publicmarkets;

import com.velrivex.poloniex.domain.cms.CmsManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicMarketsManager_Factory implements Factory<PublicMarketsManager>{
    /**
     * Provider of the trade-system repository, which becomes the first constructor argument of the
     * manager.
     */
    private final Provider<NewTradeSystemRepository> repositoryProvider;
    private final Provider<CmsManager> cmsManagerProvider;

    public PublicMarketsManager_Factory(Provider<NewTradeSystemRepository> repositoryProvider, Provider<CmsManager> cmsManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cmsManagerProvider = cmsManagerProvider;
    }

    public static PublicMarketsManager_Factory create(
            Provider<NewTradeSystemRepository> repositoryProvider, Provider<CmsManager> cmsManagerProvider) {
        return new PublicMarketsManager_Factory(repositoryProvider, cmsManagerProvider);
    }

    public static PublicMarketsManager newPublicMarketsManager(NewTradeSystemRepository repository, CmsManager cmsManager) {
        return new PublicMarketsManager(repository, cmsManager);
    }

    public static PublicMarketsManager provideInstance(Provider<NewTradeSystemRepository> repositoryProvider, Provider<CmsManager> cmsManagerProvider) {
        // Both providers are asked again on every call. Whether the same repository or CmsManager
        // comes back depends on how those providers are bound.
        return new PublicMarketsManager(repositoryProvider.get(), cmsManagerProvider.get());
    }

    @Override
    public PublicMarketsManager get() {
        return provideInstance(repositoryProvider, cmsManagerProvider);
    }
}
