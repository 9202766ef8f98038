/*
 * Builds MerchantHomeViewModel instances from providers of the Application, the new trade system
 * repository and the OTC manager. get calls provideInstance with the stored providers, which
 * fetches one value from each and constructs a fresh view model. newMerchantHomeViewModel takes
 * the three values directly. Nothing is cached, so every get returns a new object.
 */
package com.obvator.poloniex.main.otc.merchant.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantHomeViewModel_Factory implements Factory<MerchantHomeViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

    private final Provider<OtcManager> otcManagerProvider;

    /**
     * provider, provider2 and provider3 are the application, repository and OTC manager providers,
     * in that order, as in create and provideInstance.
     */
    public MerchantHomeViewModel_Factory(Provider<Application> provider,
            Provider<NewTradeSystemRepository> provider2, Provider<OtcManager> provider3) {
        this.applicationProvider = provider;
        this.newTradeSystemRepositoryProvider = provider2;
        this.otcManagerProvider = provider3;
    }

    public static MerchantHomeViewModel_Factory create(Provider<Application> provider,
            Provider<NewTradeSystemRepository> provider2, Provider<OtcManager> provider3) {
        return new MerchantHomeViewModel_Factory(provider, provider2, provider3);
    }

    public static MerchantHomeViewModel newMerchantHomeViewModel(Application application,
            NewTradeSystemRepository newTradeSystemRepository, OtcManager otcManager) {
        return new MerchantHomeViewModel(application, newTradeSystemRepository, otcManager);
    }

    public static MerchantHomeViewModel provideInstance(Provider<Application> provider,
            Provider<NewTradeSystemRepository> provider2, Provider<OtcManager> provider3) {
        // The providers are read in parameter order, application first; if one throws, the ones
        // after it are not called.
        return new MerchantHomeViewModel(provider.get(), provider2.get(), provider3.get());
    }

    @Override
    public MerchantHomeViewModel get() {
        return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, otcManagerProvider);
    }
}
