/*
 * Dagger factory for FutureTradeMoreDialogViewModel, which needs an Application, a SessionManager
 * and a NewTradeSystemRepository. The three providers are stored at construction and read only
 * when get runs, through provideInstance. Each get therefore builds a fresh view model from
 * whatever the providers supply at that moment. create is the static way to wrap providers, and
 * newFutureTradeMoreDialogViewModel serves callers that already hold all three values.
 */
package com.obvator.poloniex.main.futures.trade.more;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureTradeMoreDialogViewModel_Factory implements Factory<FutureTradeMoreDialogViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

    /**
     * No provider is read here, so building the factory creates none of the dependencies.
     */
    public FutureTradeMoreDialogViewModel_Factory(Provider<Application> applicationProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    }

    @Override
    public FutureTradeMoreDialogViewModel get() {
        return provideInstance(applicationProvider, sessionManagerProvider, newTradeSystemRepositoryProvider);
    }

    public static FutureTradeMoreDialogViewModel provideInstance(
            Provider<Application> applicationProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
        // Arguments follow the view model constructor's order: application, then session manager,
        // then repository.
        return new FutureTradeMoreDialogViewModel(applicationProvider.get(),
                sessionManagerProvider.get(), newTradeSystemRepositoryProvider.get());
    }

    public static FutureTradeMoreDialogViewModel_Factory create(
            Provider<Application> applicationProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
        return new FutureTradeMoreDialogViewModel_Factory(applicationProvider, sessionManagerProvider, newTradeSystemRepositoryProvider);
    }

    /**
     * Builds straight from the supplied instances, with no provider involved.
     */
    public static FutureTradeMoreDialogViewModel newFutureTradeMoreDialogViewModel(Application application, SessionManager sessionManager, NewTradeSystemRepository newTradeSystemRepository) {
        return new FutureTradeMoreDialogViewModel(application, sessionManager, newTradeSystemRepository);
    }
}
