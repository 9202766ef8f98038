/*
 * Dagger factory that builds FutureCouponPlaceOrderViewModel from eight providers: the
 * application, new trade system repository, future repository, future web socket repository,
 * public markets manager, shared preferences, future trail manager and future manager. The
 * instance keeps the providers in fields; get() forwards them to the static provideInstance, which
 * resolves each one and hands the results to the view model constructor in a fixed order. Nothing
 * is cached here, so each get() call produces a separate view model with freshly resolved
 * dependencies, and whether those dependencies are shared depends on the providers themselves. The
 * static newFutureCouponPlaceOrderViewModel skips the providers for callers that already hold
 * resolved objects.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.FutureManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.futuretrail.FutureTrailManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureCouponPlaceOrderViewModel_Factory implements Factory<FutureCouponPlaceOrderViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;
    private final Provider<FutureRepository> futureRepositoryProvider;
    /**
     * Holds the FutureWebSocketRepository provider; the field uses the shorter "Ws" name, while
     * the static builder's matching parameter is named futureWebSocketRepository.
     */
    private final Provider<FutureWebSocketRepository> futureWsRepositoryProvider;
    private final Provider<PublicMarketsManager> publicMarketsManagerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<FutureTrailManager> futureTrailManagerProvider;
    private final Provider<FutureManager> futureManagerProvider;

    /**
     * Parameter order here is the order create(), provideInstance() and get() all follow; adding
     * or moving a dependency means updating all four signatures and both constructor calls
     * together.
     */
    public FutureCouponPlaceOrderViewModel_Factory(
            Provider<Application> applicationProvider,
            Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
            Provider<FutureRepository> futureRepositoryProvider,
            Provider<FutureWebSocketRepository> futureWsRepositoryProvider,
            Provider<PublicMarketsManager> publicMarketsManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<FutureTrailManager> futureTrailManagerProvider,
            Provider<FutureManager> futureManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
        this.futureRepositoryProvider = futureRepositoryProvider;
        this.futureWsRepositoryProvider = futureWsRepositoryProvider;
        this.publicMarketsManagerProvider = publicMarketsManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.futureTrailManagerProvider = futureTrailManagerProvider;
        this.futureManagerProvider = futureManagerProvider;
    }

    /**
     * Static entry point Dagger calls to obtain the factory; it only wraps the providers and
     * resolves none of them, so a provider that fails is not noticed until get() runs.
     */
    public static FutureCouponPlaceOrderViewModel_Factory create(
            Provider<Application> applicationProvider,
            Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
            Provider<FutureRepository> futureRepositoryProvider,
            Provider<FutureWebSocketRepository> futureWsRepositoryProvider,
            Provider<PublicMarketsManager> publicMarketsManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<FutureTrailManager> futureTrailManagerProvider,
            Provider<FutureManager> futureManagerProvider) {
        return new FutureCouponPlaceOrderViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider,
                futureRepositoryProvider, futureWsRepositoryProvider, publicMarketsManagerProvider,
                sharedPreferencesProvider, futureTrailManagerProvider, futureManagerProvider);
    }

    /**
     * Builds the view model straight from eight resolved objects, with no provider lookups,
     * keeping the constructor's parameter order.
     */
    public static FutureCouponPlaceOrderViewModel newFutureCouponPlaceOrderViewModel(
            Application application,
            NewTradeSystemRepository newTradeSystemRepository,
            FutureRepository futureRepository,
            FutureWebSocketRepository futureWebSocketRepository,
            PublicMarketsManager publicMarketsManager,
            SharedPreferences sharedPreferences,
            FutureTrailManager futureTrailManager,
            FutureManager futureManager) {
        return new FutureCouponPlaceOrderViewModel(application, newTradeSystemRepository, futureRepository,
                futureWebSocketRepository, publicMarketsManager, sharedPreferences, futureTrailManager, futureManager);
    }

    /**
     * Resolves each provider with get() left to right and passes the eight results positionally to
     * the constructor. If any provider throws, the exception propagates and no view model is
     * built. Two parameters share no type, but keeping this order in step with the constructor
     * matters because a reorder would mismatch arguments.
     */
    public static FutureCouponPlaceOrderViewModel provideInstance(
            Provider<Application> applicationProvider,
            Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
            Provider<FutureRepository> futureRepositoryProvider,
            Provider<FutureWebSocketRepository> futureWsRepositoryProvider,
            Provider<PublicMarketsManager> publicMarketsManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<FutureTrailManager> futureTrailManagerProvider,
            Provider<FutureManager> futureManagerProvider) {
        return new FutureCouponPlaceOrderViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(),
                futureRepositoryProvider.get(), futureWsRepositoryProvider.get(), publicMarketsManagerProvider.get(),
                sharedPreferencesProvider.get(), futureTrailManagerProvider.get(), futureManagerProvider.get());
    }

    @Override
    public FutureCouponPlaceOrderViewModel get() {
        // Delegates to the static provideInstance with the stored providers, so a new view model
        // is created on every call.
        return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, futureRepositoryProvider,
                futureWsRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider,
                futureTrailManagerProvider, futureManagerProvider);
    }
}
