/*
 * Dagger factory that builds the share-position view model from providers of the application, the
 * futures repository and the referral repository. get hands the stored providers to the static
 * provideInstance, which resolves each one in constructor order and builds a new view model per
 * call. create wraps three providers into a factory, and newSharePositionViewModel constructs
 * directly from values already at hand.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.referral.datasource.ReferralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePositionViewModel_Factory implements Factory<SharePositionViewModel> {
    /**
     * The providers are kept as they are and only resolved inside get.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<FutureRepository> futureRepositoryProvider;
    private final Provider<ReferralRepository> referralRepositoryProvider;

    public SharePositionViewModel_Factory(Provider<Application> applicationProvider, Provider<FutureRepository> futureRepositoryProvider, Provider<ReferralRepository> referralRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.futureRepositoryProvider = futureRepositoryProvider;
        this.referralRepositoryProvider = referralRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public SharePositionViewModel get() {
        return provideInstance(this.applicationProvider, this.futureRepositoryProvider, this.referralRepositoryProvider);
    }

    public static SharePositionViewModel_Factory create(Provider<Application> applicationProvider, Provider<FutureRepository> futureRepositoryProvider, Provider<ReferralRepository> referralRepositoryProvider) {
        return new SharePositionViewModel_Factory(applicationProvider, futureRepositoryProvider, referralRepositoryProvider);
    }

    public static SharePositionViewModel provideInstance(Provider<Application> applicationProvider, Provider<FutureRepository> futureRepositoryProvider, Provider<ReferralRepository> referralRepositoryProvider) {
        // A provider that throws ends the call here, before the view model is constructed.
        return new SharePositionViewModel(applicationProvider.get(), futureRepositoryProvider.get(), referralRepositoryProvider.get());
    }

    public static SharePositionViewModel newSharePositionViewModel(Application application, FutureRepository futureRepository, ReferralRepository referralRepository) {
        return new SharePositionViewModel(application, futureRepository, referralRepository);
    }
}
