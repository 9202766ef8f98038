/*
 * Dagger factory for the stop profit/loss view model, built from providers of the application, the
 * futures repository and the futures websocket repository. get calls the static provideInstance
 * with the stored providers, which reads one value from each in constructor order and returns a
 * new view model every time. create is the static way to make the factory from providers, while
 * newStopProfitLossViewModel takes resolved values and calls the constructor directly.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopProfitLossViewModel_Factory implements Factory<StopProfitLossViewModel> {
    /**
     * Providers are stored, not values, so each get resolves all three again.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<FutureRepository> futureRepositoryProvider;
    private final Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider;

    public StopProfitLossViewModel_Factory(Provider<Application> applicationProvider, Provider<FutureRepository> futureRepositoryProvider, Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.futureRepositoryProvider = futureRepositoryProvider;
        this.futureWebSocketRepositoryProvider = futureWebSocketRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public StopProfitLossViewModel get() {
        return provideInstance(this.applicationProvider, this.futureRepositoryProvider, this.futureWebSocketRepositoryProvider);
    }

    public static StopProfitLossViewModel_Factory create(Provider<Application> applicationProvider, Provider<FutureRepository> futureRepositoryProvider, Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider) {
        return new StopProfitLossViewModel_Factory(applicationProvider, futureRepositoryProvider, futureWebSocketRepositoryProvider);
    }

    public static StopProfitLossViewModel provideInstance(Provider<Application> applicationProvider, Provider<FutureRepository> futureRepositoryProvider, Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider) {
        // If a provider throws, the exception escapes get and no view model is created.
        return new StopProfitLossViewModel(applicationProvider.get(), futureRepositoryProvider.get(), futureWebSocketRepositoryProvider.get());
    }

    public static StopProfitLossViewModel newStopProfitLossViewModel(Application application, FutureRepository futureRepository, FutureWebSocketRepository futureWebSocketRepository) {
        return new StopProfitLossViewModel(application, futureRepository, futureWebSocketRepository);
    }
}
