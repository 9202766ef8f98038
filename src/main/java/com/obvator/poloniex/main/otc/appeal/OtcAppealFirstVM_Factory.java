/*
 * Dagger factory that builds OtcAppealFirstVM from an Application and a NewTradeSystemRepository.
 * Each get call resolves both providers again through provideInstance, so whether instances are
 * shared depends on the providers themselves. newOtcAppealFirstVM builds from values that are
 * already resolved, and create wraps two providers in a new factory.
 */
package com.obvator.poloniex.main.otc.appeal;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcAppealFirstVM_Factory implements Factory<OtcAppealFirstVM> {
    private final Provider<Application> applicationProvider;
    private final Provider<NewTradeSystemRepository> repositoryProvider;

    public OtcAppealFirstVM_Factory(Provider<Application> provider, Provider<NewTradeSystemRepository> provider2) {
        this.applicationProvider = provider;
        this.repositoryProvider = provider2;
    }

    @Override
    public OtcAppealFirstVM get() {
        // Builds a new view model on every call, and nothing here caches the result.
        return provideInstance(this.applicationProvider, this.repositoryProvider);
    }

    public static OtcAppealFirstVM provideInstance(Provider<Application> provider, Provider<NewTradeSystemRepository> provider2) {
        // Providers are resolved in constructor order, the application first and then the
        // repository.
        return new OtcAppealFirstVM(provider.get(), provider2.get());
    }

    public static OtcAppealFirstVM newOtcAppealFirstVM(Application application, NewTradeSystemRepository newTradeSystemRepository) {
        return new OtcAppealFirstVM(application, newTradeSystemRepository);
    }

    public static OtcAppealFirstVM_Factory create(Provider<Application> provider, Provider<NewTradeSystemRepository> provider2) {
        return new OtcAppealFirstVM_Factory(provider, provider2);
    }
}
