/*
 * Dagger factory that builds FutureAvailableCouponListViewModel from four providers: the
 * application, public markets manager, shared preferences and future trail manager. The factory
 * holds the providers, and get() passes them to provideInstance, which resolves each one and calls
 * the view model constructor. No instance is cached, so every get() yields a new view model.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.futuretrail.FutureTrailManager;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureAvailableCouponListViewModel_Factory implements Factory<FutureAvailableCouponListViewModel> {
    /**
     * The four providers are stored once and never replaced; they are read only when get() runs,
     * so each view model is built from whatever the providers return at that moment.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<PublicMarketsManager> publicMarketsManagerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<FutureTrailManager> futureTrailManagerProvider;

    public FutureAvailableCouponListViewModel_Factory(
            Provider<Application> applicationProvider,
            Provider<PublicMarketsManager> publicMarketsManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<FutureTrailManager> futureTrailManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.publicMarketsManagerProvider = publicMarketsManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.futureTrailManagerProvider = futureTrailManagerProvider;
    }

    /**
     * Static entry point Dagger uses in place of the constructor; it only wraps the four providers
     * and resolves none of them.
     */
    public static FutureAvailableCouponListViewModel_Factory create(
            Provider<Application> applicationProvider,
            Provider<PublicMarketsManager> publicMarketsManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<FutureTrailManager> futureTrailManagerProvider) {
        return new FutureAvailableCouponListViewModel_Factory(applicationProvider, publicMarketsManagerProvider,
                sharedPreferencesProvider, futureTrailManagerProvider);
    }

    /**
     * Builds a view model directly from already-resolved dependencies, bypassing the providers,
     * for callers that already hold the objects.
     */
    public static FutureAvailableCouponListViewModel newFutureAvailableCouponListViewModel(
            Application application,
            PublicMarketsManager publicMarketsManager,
            SharedPreferences sharedPreferences,
            FutureTrailManager futureTrailManager) {
        return new FutureAvailableCouponListViewModel(application, publicMarketsManager, sharedPreferences, futureTrailManager);
    }

    /**
     * Calls get() on each provider in argument order, application first, and passes the results
     * positionally; the order must match the view model constructor's parameters, because two
     * arguments of the same type swapped would compile silently.
     */
    public static FutureAvailableCouponListViewModel provideInstance(
            Provider<Application> applicationProvider,
            Provider<PublicMarketsManager> publicMarketsManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<FutureTrailManager> futureTrailManagerProvider) {
        return new FutureAvailableCouponListViewModel(applicationProvider.get(), publicMarketsManagerProvider.get(),
                sharedPreferencesProvider.get(), futureTrailManagerProvider.get());
    }

    @Override
    public FutureAvailableCouponListViewModel get() {
        return provideInstance(applicationProvider, publicMarketsManagerProvider, sharedPreferencesProvider, futureTrailManagerProvider);
    }
}
