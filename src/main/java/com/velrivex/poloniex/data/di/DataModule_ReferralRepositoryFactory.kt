/*
 * Supplies a ReferralRepository by constructing DataReferralRepository around a ReferralService.
 * get() forwards the stored provider to provideInstance, which resolves it and hands the service
 * to referralRepository.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.referral.DataReferralRepository
import com.velrivex.poloniex.data.referral.datasource.ReferralService
import com.velrivex.poloniex.domain.referral.datasource.ReferralRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_ReferralRepositoryFactory(
    private val module: DataModule,
    private val referralServiceProvider: Provider<ReferralService>
) : Factory<ReferralRepository> {

    override fun get(): ReferralRepository {
        return provideInstance(module, referralServiceProvider)
    }

    companion object {
        /**
         * Static factory method that Java can call as a plain static. It builds the factory
         * without touching the provider.
         */
        @JvmStatic
        fun create(
            module: DataModule,
            referralServiceProvider: Provider<ReferralService>
        ): DataModule_ReferralRepositoryFactory {
            return DataModule_ReferralRepositoryFactory(module, referralServiceProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            referralServiceProvider: Provider<ReferralService>
        ): ReferralRepository {
            // The provider is resolved at this point, once for each get().
            return referralRepository(module, referralServiceProvider.get())
        }

        @JvmStatic
        fun referralRepository(
            instance: DataModule,
            referralService: ReferralService
        ): ReferralRepository {
            // The repository is returned through checkNotNull, which throws NullPointerException
            // with this message when given null.
            return Preconditions.checkNotNull(DataReferralRepository(referralService), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
