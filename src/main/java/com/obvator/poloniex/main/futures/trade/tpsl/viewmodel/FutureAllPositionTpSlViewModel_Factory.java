/*
 * Dagger factory for the all-position tpsl view model, which needs an Application, a
 * FutureRepository and a FutureWebSocketRepository. The three providers are held from
 * construction; get hands them to provideInstance, which resolves each one and passes the results
 * to the constructor in that fixed order.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureAllPositionTpSlViewModel_Factory implements Factory<FutureAllPositionTpSlViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<FutureRepository> futureRepositoryProvider;
    private final Provider<FutureWebSocketRepository> futureWsRepositoryProvider;

    public FutureAllPositionTpSlViewModel_Factory(Provider<Application> provider, Provider<FutureRepository> provider2, Provider<FutureWebSocketRepository> provider3) {
        this.applicationProvider = provider;
        this.futureRepositoryProvider = provider2;
        this.futureWsRepositoryProvider = provider3;
    }

    /**
     * Provider lookup happens here rather than in the factory's constructor, so a provider is
     * first queried when an instance is requested.
     */
    public FutureAllPositionTpSlViewModel get() {
        return provideInstance(this.applicationProvider, this.futureRepositoryProvider, this.futureWsRepositoryProvider);
    }

    public static FutureAllPositionTpSlViewModel_Factory create(Provider<Application> provider, Provider<FutureRepository> provider2, Provider<FutureWebSocketRepository> provider3) {
        return new FutureAllPositionTpSlViewModel_Factory(provider, provider2, provider3);
    }

    public static FutureAllPositionTpSlViewModel provideInstance(Provider<Application> provider, Provider<FutureRepository> provider2, Provider<FutureWebSocketRepository> provider3) {
        // Resolves the providers left to right: application first, then the repository, then the
        // websocket repository.
        return new FutureAllPositionTpSlViewModel(provider.get(), provider2.get(), provider3.get());
    }

    /**
     * Bypasses the providers and builds directly from resolved dependencies.
     */
    public static FutureAllPositionTpSlViewModel newFutureAllPositionTpSlViewModel(Application application, FutureRepository futureRepository, FutureWebSocketRepository futureWebSocketRepository) {
        return new FutureAllPositionTpSlViewModel(application, futureRepository, futureWebSocketRepository);
    }
}
