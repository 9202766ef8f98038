/*
 * Dagger factory for FuturePreferenceViewModel, built from an Application provider and a
 * FutureManager provider. get delegates to provideInstance, which reads both providers on every
 * call, so each get constructs a new view model. create wraps a pair of providers in a factory.
 * newFuturePreferenceViewModel builds from values the caller already holds, without providers.
 */
package com.obvator.poloniex.main.futures.trade.more;

import android.app.Application;

import com.velrivex.poloniex.domain.future.FutureManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturePreferenceViewModel_Factory implements Factory<FuturePreferenceViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<FutureManager> futureManagerProvider;

    /**
     * Providers are stored as given and not read until get is called.
     */
    public FuturePreferenceViewModel_Factory(Provider<Application> applicationProvider,
                                             Provider<FutureManager> futureManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.futureManagerProvider = futureManagerProvider;
    }

    @Override
    public FuturePreferenceViewModel get() {
        return provideInstance(applicationProvider, futureManagerProvider);
    }

    public static FuturePreferenceViewModel provideInstance(
            Provider<Application> applicationProvider,
            Provider<FutureManager> futureManagerProvider) {
        // Values are passed in constructor order: application first, then future manager.
        return new FuturePreferenceViewModel(applicationProvider.get(),
                futureManagerProvider.get());
    }

    public static FuturePreferenceViewModel_Factory create(
            Provider<Application> applicationProvider,
            Provider<FutureManager> futureManagerProvider) {
        return new FuturePreferenceViewModel_Factory(applicationProvider, futureManagerProvider);
    }

    public static FuturePreferenceViewModel newFuturePreferenceViewModel(Application application,
                                                                         FutureManager futureManager) {
        return new FuturePreferenceViewModel(application, futureManager);
    }
}
