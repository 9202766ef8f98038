/*
 * Dagger factory that builds the advanced tpsl view model from an Application and a
 * FutureWebSocketRepository, either by resolving both through stored providers or by taking them
 * directly. create wraps the providers in a factory, get delegates to provideInstance, and the
 * new-prefixed method skips providers entirely.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureAdvancedSetTpSlViewModel_Factory implements Factory<FutureAdvancedSetTpSlViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider;

    public FutureAdvancedSetTpSlViewModel_Factory(Provider<Application> provider, Provider<FutureWebSocketRepository> provider2) {
        this.applicationProvider = provider;
        this.futureWebSocketRepositoryProvider = provider2;
    }

    /**
     * Each call constructs a fresh view model, and the providers are queried anew every time.
     */
    public FutureAdvancedSetTpSlViewModel get() {
        return provideInstance(this.applicationProvider, this.futureWebSocketRepositoryProvider);
    }

    public static FutureAdvancedSetTpSlViewModel_Factory create(Provider<Application> provider, Provider<FutureWebSocketRepository> provider2) {
        return new FutureAdvancedSetTpSlViewModel_Factory(provider, provider2);
    }

    public static FutureAdvancedSetTpSlViewModel provideInstance(Provider<Application> provider, Provider<FutureWebSocketRepository> provider2) {
        return new FutureAdvancedSetTpSlViewModel(provider.get(), provider2.get());
    }

    /**
     * Takes already resolved dependencies in the constructor's order, application first, so no
     * provider lookup happens.
     */
    public static FutureAdvancedSetTpSlViewModel newFutureAdvancedSetTpSlViewModel(Application application, FutureWebSocketRepository futureWebSocketRepository) {
        return new FutureAdvancedSetTpSlViewModel(application, futureWebSocketRepository);
    }
}
