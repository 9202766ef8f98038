/*
 * Dagger factory that builds the slide calculator view model from three providers: the
 * application, the futures repository and shared preferences. get delegates to the static
 * provideInstance, which pulls one value from each provider in that order and passes them to the
 * constructor, so every get returns a new view model. create is the static way to build the
 * factory, and newFutureCalculatorSlideViewModel builds a view model from ready values with no
 * providers involved.
 */
package com.obvator.poloniex.main.futures.trade.calculator.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureCalculatorSlideViewModel_Factory implements Factory<FutureCalculatorSlideViewModel> {
    /**
     * The factory stores the providers rather than their values, so each get reads all three
     * again.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<FutureRepository> futureRepositoryProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public FutureCalculatorSlideViewModel_Factory(Provider<Application> applicationProvider, Provider<FutureRepository> futureRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.futureRepositoryProvider = futureRepositoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override // javax.inject.Provider
    public FutureCalculatorSlideViewModel get() {
        return provideInstance(this.applicationProvider, this.futureRepositoryProvider, this.sharedPreferencesProvider);
    }

    public static FutureCalculatorSlideViewModel_Factory create(Provider<Application> applicationProvider, Provider<FutureRepository> futureRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new FutureCalculatorSlideViewModel_Factory(applicationProvider, futureRepositoryProvider, sharedPreferencesProvider);
    }

    public static FutureCalculatorSlideViewModel provideInstance(Provider<Application> applicationProvider, Provider<FutureRepository> futureRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        // If any provider throws, the exception leaves get before the constructor runs, and no
        // view model is built.
        return new FutureCalculatorSlideViewModel(applicationProvider.get(), futureRepositoryProvider.get(), sharedPreferencesProvider.get());
    }

    public static FutureCalculatorSlideViewModel newFutureCalculatorSlideViewModel(Application application, FutureRepository futureRepository, SharedPreferences sharedPreferences) {
        return new FutureCalculatorSlideViewModel(application, futureRepository, sharedPreferences);
    }
}
