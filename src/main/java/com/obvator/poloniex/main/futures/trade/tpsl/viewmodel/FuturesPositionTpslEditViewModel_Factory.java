/*
 * Dagger factory for the tpsl edit view model, built from an Application and a
 * FutureWebSocketRepository. Instances come either from get, which resolves the stored providers
 * via provideInstance, or from the new-prefixed method, which takes resolved values; both call the
 * same two-argument constructor.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesPositionTpslEditViewModel_Factory implements Factory<FuturesPositionTpslEditViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider;

    public FuturesPositionTpslEditViewModel_Factory(Provider<Application> provider, Provider<FutureWebSocketRepository> provider2) {
        this.applicationProvider = provider;
        this.futureWebSocketRepositoryProvider = provider2;
    }

    /**
     * Nothing is cached, so a second call yields a distinct view model object.
     */
    public FuturesPositionTpslEditViewModel get() {
        return provideInstance(this.applicationProvider, this.futureWebSocketRepositoryProvider);
    }

    /**
     * Creating the factory queries neither provider; resolution waits until an instance is
     * requested.
     */
    public static FuturesPositionTpslEditViewModel_Factory create(Provider<Application> provider, Provider<FutureWebSocketRepository> provider2) {
        return new FuturesPositionTpslEditViewModel_Factory(provider, provider2);
    }

    public static FuturesPositionTpslEditViewModel provideInstance(Provider<Application> provider, Provider<FutureWebSocketRepository> provider2) {
        // The application is resolved before the websocket repository.
        return new FuturesPositionTpslEditViewModel(provider.get(), provider2.get());
    }

    public static FuturesPositionTpslEditViewModel newFuturesPositionTpslEditViewModel(Application application, FutureWebSocketRepository futureWebSocketRepository) {
        return new FuturesPositionTpslEditViewModel(application, futureWebSocketRepository);
    }
}
