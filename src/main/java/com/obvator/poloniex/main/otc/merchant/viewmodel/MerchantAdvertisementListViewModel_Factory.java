/*
 * Builds MerchantAdvertisementListViewModel instances from six providers: application, new trade
 * system repository, public markets manager, SharedPreferences, customer manager and OTC manager.
 * The constructor and create only store the providers. get delegates to provideInstance, which
 * pulls one value from each provider and calls the view model constructor.
 * newMerchantAdvertisementListViewModel does the same from values already in hand. Nothing is
 * cached here, so each get builds a new view model.
 */
package com.obvator.poloniex.main.otc.merchant.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantAdvertisementListViewModel_Factory implements Factory<MerchantAdvertisementListViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

    private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<CustomerManager> customerManagerProvider;

    private final Provider<OtcManager> otcManagerProvider;

    /**
     * The numbered parameters map by position: provider to the application, provider2 to the
     * repository, and so on through provider6 to the OTC manager. The same order holds in create
     * and provideInstance.
     */
    public MerchantAdvertisementListViewModel_Factory(Provider<Application> provider,
            Provider<NewTradeSystemRepository> provider2, Provider<PublicMarketsManager> provider3,
            Provider<SharedPreferences> provider4, Provider<CustomerManager> provider5,
            Provider<OtcManager> provider6) {
        this.applicationProvider = provider;
        this.newTradeSystemRepositoryProvider = provider2;
        this.publicMarketsManagerProvider = provider3;
        this.sharedPreferencesProvider = provider4;
        this.customerManagerProvider = provider5;
        this.otcManagerProvider = provider6;
    }

    public static MerchantAdvertisementListViewModel_Factory create(Provider<Application> provider,
            Provider<NewTradeSystemRepository> provider2, Provider<PublicMarketsManager> provider3,
            Provider<SharedPreferences> provider4, Provider<CustomerManager> provider5,
            Provider<OtcManager> provider6) {
        return new MerchantAdvertisementListViewModel_Factory(provider, provider2, provider3, provider4, provider5,
                provider6);
    }

    public static MerchantAdvertisementListViewModel newMerchantAdvertisementListViewModel(Application application,
            NewTradeSystemRepository newTradeSystemRepository, PublicMarketsManager publicMarketsManager,
            SharedPreferences sharedPreferences, CustomerManager customerManager, OtcManager otcManager) {
        // Only forwards its arguments and involves no provider, so any value passed in, including
        // null, reaches the view model constructor unchanged.
        return new MerchantAdvertisementListViewModel(application, newTradeSystemRepository, publicMarketsManager,
                sharedPreferences, customerManager, otcManager);
    }

    public static MerchantAdvertisementListViewModel provideInstance(Provider<Application> provider,
            Provider<NewTradeSystemRepository> provider2, Provider<PublicMarketsManager> provider3,
            Provider<SharedPreferences> provider4, Provider<CustomerManager> provider5,
            Provider<OtcManager> provider6) {
        // Arguments are evaluated left to right, so the providers are asked in order from one to
        // six. An exception from any of them stops the later ones, and no view model is made.
        return new MerchantAdvertisementListViewModel(provider.get(), provider2.get(), provider3.get(),
                provider4.get(), provider5.get(), provider6.get());
    }

    @Override
    public MerchantAdvertisementListViewModel get() {
        // Passes this factory's stored providers, so every call of get asks each of them again
        // rather than reusing earlier values.
        return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider,
                sharedPreferencesProvider, customerManagerProvider, otcManagerProvider);
    }
}
