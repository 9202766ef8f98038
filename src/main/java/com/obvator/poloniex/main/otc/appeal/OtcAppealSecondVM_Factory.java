/*
 * Dagger factory that builds OtcAppealSecondVM from four dependencies: an Application, a
 * NewTradeSystemRepository, an UpLoadManager and an OtcManager. create stores the four providers,
 * and get passes them to provideInstance. provideInstance calls get once on each provider and
 * hands the results to the view model constructor. newOtcAppealSecondVM skips the providers and
 * takes values that are already resolved.
 */
package com.obvator.poloniex.main.otc.appeal;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;
import com.velrivex.poloniex.domain.upload.UpLoadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcAppealSecondVM_Factory implements Factory<OtcAppealSecondVM> {
    private final Provider<Application> applicationProvider;
    private final Provider<NewTradeSystemRepository> repositoryProvider;
    private final Provider<UpLoadManager> upLoadManagerProvider;
    private final Provider<OtcManager> otcManagerProvider;

    /**
     * Providers are stored in argument order, and that order must stay aligned with the view model
     * constructor, which takes them by position.
     */
    public OtcAppealSecondVM_Factory(Provider<Application> provider, Provider<NewTradeSystemRepository> provider2,
                                     Provider<UpLoadManager> provider3, Provider<OtcManager> provider4) {
        this.applicationProvider = provider;
        this.repositoryProvider = provider2;
        this.upLoadManagerProvider = provider3;
        this.otcManagerProvider = provider4;
    }

    @Override
    public OtcAppealSecondVM get() {
        // Every call builds a new view model, and nothing here caches the instance.
        return provideInstance(this.applicationProvider, this.repositoryProvider, this.upLoadManagerProvider, this.otcManagerProvider);
    }

    public static OtcAppealSecondVM provideInstance(Provider<Application> provider,
                                                    Provider<NewTradeSystemRepository> provider2,
                                                    Provider<UpLoadManager> provider3,
                                                    Provider<OtcManager> provider4) {
        // Providers are resolved left to right, so any work the application provider does happens
        // before the repository, upload manager and OTC manager are fetched.
        return new OtcAppealSecondVM(provider.get(), provider2.get(), provider3.get(), provider4.get());
    }

    public static OtcAppealSecondVM newOtcAppealSecondVM(Application application,
                                                         NewTradeSystemRepository newTradeSystemRepository,
                                                         UpLoadManager upLoadManager, OtcManager otcManager) {
        // For callers that already hold concrete dependencies, no provider lookup happens here.
        return new OtcAppealSecondVM(application, newTradeSystemRepository, upLoadManager, otcManager);
    }

    public static OtcAppealSecondVM_Factory create(Provider<Application> provider,
                                                   Provider<NewTradeSystemRepository> provider2,
                                                   Provider<UpLoadManager> provider3,
                                                   Provider<OtcManager> provider4) {
        // Only stores the providers, and nothing is resolved until get is called.
        return new OtcAppealSecondVM_Factory(provider, provider2, provider3, provider4);
    }
}
