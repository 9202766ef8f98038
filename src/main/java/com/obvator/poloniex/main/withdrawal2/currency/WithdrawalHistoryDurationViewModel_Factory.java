/*
 * Dagger factory that builds a WithdrawalHistoryDurationViewModel from four dependencies: the
 * Application, a NewTradeSystemRepository, a PublicMarketsManager and SharedPreferences. The
 * constructor only stores the providers. Each get hands them to provideInstance, which resolves
 * every provider in constructor order and passes the results to the view model's constructor.
 * newWithdrawalHistoryDurationViewModel does the same construction for a caller that already holds
 * the four resolved values.
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalHistoryDurationViewModel_Factory implements Factory<WithdrawalHistoryDurationViewModel> {
    /**
     * The factory holds providers, not values, so they are resolved again on every get, and
     * whether the instances are shared is up to each provider's own scope.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;
    private final Provider<PublicMarketsManager> publicMarketsManagerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public WithdrawalHistoryDurationViewModel_Factory(Provider<Application> applicationProvider,
            Provider<NewTradeSystemRepository> ntsRepositoryProvider,
            Provider<PublicMarketsManager> publicMarketsManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.ntsRepositoryProvider = ntsRepositoryProvider;
        this.publicMarketsManagerProvider = publicMarketsManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Static alias for the constructor that does no checks, so a null provider only shows up as a
     * NullPointerException on the first get.
     */
    public static WithdrawalHistoryDurationViewModel_Factory create(Provider<Application> applicationProvider,
            Provider<NewTradeSystemRepository> ntsRepositoryProvider,
            Provider<PublicMarketsManager> publicMarketsManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new WithdrawalHistoryDurationViewModel_Factory(applicationProvider, ntsRepositoryProvider,
                publicMarketsManagerProvider, sharedPreferencesProvider);
    }

    public static WithdrawalHistoryDurationViewModel newWithdrawalHistoryDurationViewModel(Application application,
            NewTradeSystemRepository repository, PublicMarketsManager manager, SharedPreferences preferences) {
        return new WithdrawalHistoryDurationViewModel(application, repository, manager, preferences);
    }

    public static WithdrawalHistoryDurationViewModel provideInstance(Provider<Application> applicationProvider,
            Provider<NewTradeSystemRepository> ntsRepositoryProvider,
            Provider<PublicMarketsManager> publicMarketsManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        // Providers are resolved left to right as the arguments are evaluated, so a provider that
        // fails stops construction before the ones after it are asked.
        return new WithdrawalHistoryDurationViewModel(applicationProvider.get(), ntsRepositoryProvider.get(),
                publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
    }

    /**
     * Every call builds a new view model, because this factory keeps no cached instance.
     */
    @Override
    public WithdrawalHistoryDurationViewModel get() {
        return provideInstance(applicationProvider, ntsRepositoryProvider, publicMarketsManagerProvider,
                sharedPreferencesProvider);
    }
}
