/*
 * Dagger factory for the partial-position tpsl view model. Besides an Application, a
 * FutureRepository and a FutureWebSocketRepository, it also takes SharedPreferences, the only
 * factory shown here to do so. The four providers are stored at construction, and both get and the
 * static provideInstance resolve them into one new view model per call.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturePartPositionTpSlViewModel_Factory implements Factory<FuturePartPositionTpSlViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<FutureRepository> futureRepositoryProvider;
    private final Provider<FutureWebSocketRepository> futureWsRepositoryProvider;
    /**
     * Holds the SharedPreferences source, which is resolved only when an instance is built, not
     * when the factory is created.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public FuturePartPositionTpSlViewModel_Factory(Provider<Application> provider, Provider<FutureRepository> provider2, Provider<FutureWebSocketRepository> provider3, Provider<SharedPreferences> provider4) {
        this.applicationProvider = provider;
        this.futureRepositoryProvider = provider2;
        this.futureWsRepositoryProvider = provider3;
        this.sharedPreferencesProvider = provider4;
    }

    public FuturePartPositionTpSlViewModel get() {
        return provideInstance(this.applicationProvider, this.futureRepositoryProvider, this.futureWsRepositoryProvider, this.sharedPreferencesProvider);
    }

    /**
     * Static entry point for obtaining the factory; it only wraps the providers and queries none
     * of them.
     */
    public static FuturePartPositionTpSlViewModel_Factory create(Provider<Application> provider, Provider<FutureRepository> provider2, Provider<FutureWebSocketRepository> provider3, Provider<SharedPreferences> provider4) {
        return new FuturePartPositionTpSlViewModel_Factory(provider, provider2, provider3, provider4);
    }

    public static FuturePartPositionTpSlViewModel provideInstance(Provider<Application> provider, Provider<FutureRepository> provider2, Provider<FutureWebSocketRepository> provider3, Provider<SharedPreferences> provider4) {
        // Each provider's get runs once per built view model, in parameter order, with the
        // preferences resolved last.
        return new FuturePartPositionTpSlViewModel(provider.get(), provider2.get(), provider3.get(), provider4.get());
    }

    public static FuturePartPositionTpSlViewModel newFuturePartPositionTpSlViewModel(Application application, FutureRepository futureRepository, FutureWebSocketRepository futureWebSocketRepository, SharedPreferences sharedPreferences) {
        // Direct construction from already resolved dependencies, in the same order as
        // provideInstance.
        return new FuturePartPositionTpSlViewModel(application, futureRepository, futureWebSocketRepository, sharedPreferences);
    }
}
