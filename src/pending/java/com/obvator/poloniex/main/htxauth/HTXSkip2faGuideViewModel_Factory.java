/*
 * Builds the guide view model from an Application and a NewTradeSystemRepository. get delegates to
 * provideInstance, which resolves both providers on every call, so each get constructs a new view
 * model. create wraps providers in a factory, and the static constructor helper takes values that
 * are already resolved.
 */
package com.obvator.poloniex.main.htxauth;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HTXSkip2faGuideViewModel_Factory implements Factory<HTXSkip2faGuideViewModel> {
    /**
     * The providers are kept unresolved, so their dependencies are fetched only when get runs.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<NewTradeSystemRepository> repositoryProvider;

    public HTXSkip2faGuideViewModel_Factory(Provider<Application> applicationProvider,
            Provider<NewTradeSystemRepository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public HTXSkip2faGuideViewModel get() {
        return provideInstance(applicationProvider, repositoryProvider);
    }

    public static HTXSkip2faGuideViewModel_Factory create(Provider<Application> applicationProvider,
            Provider<NewTradeSystemRepository> repositoryProvider) {
        return new HTXSkip2faGuideViewModel_Factory(applicationProvider, repositoryProvider);
    }

    public static HTXSkip2faGuideViewModel newHTXSkip2faGuideViewModel(Application application,
            NewTradeSystemRepository repository) {
        return new HTXSkip2faGuideViewModel(application, repository);
    }

    public static HTXSkip2faGuideViewModel provideInstance(
            Provider<Application> applicationProvider,
            Provider<NewTradeSystemRepository> repositoryProvider) {
        // The application provider is resolved first, then the repository; whether repeated calls
        // share an instance depends on each provider's own scoping.
        return new HTXSkip2faGuideViewModel(applicationProvider.get(), repositoryProvider.get());
    }
}
