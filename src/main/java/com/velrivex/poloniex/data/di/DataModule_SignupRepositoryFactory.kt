/*
 * Supplies a SignupRepository to Dagger. get() goes through provideInstance, which asks the
 * SignupService provider for a service, and then through signupRepository, which wraps that
 * service in a new DataSignupRepository and null-checks it. The static create and provideInstance
 * entry points let callers build the factory, or an instance, without holding one.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.signup.DataSignupRepository
import com.velrivex.poloniex.data.signup.datasource.SignupService
import com.velrivex.poloniex.domain.signup.datasource.SignupRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_SignupRepositoryFactory(
    private val module: DataModule,
    private val signupServiceProvider: Provider<SignupService>
) : Factory<SignupRepository> {
    /**
     * Each call queries the provider again and builds a fresh repository, so this class caches
     * nothing.
     */
    override fun get(): SignupRepository {
        return provideInstance(module, signupServiceProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: DataModule,
            signupServiceProvider: Provider<SignupService>
        ): DataModule_SignupRepositoryFactory {
            return DataModule_SignupRepositoryFactory(module, signupServiceProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            signupServiceProvider: Provider<SignupService>
        ): SignupRepository {
            return signupRepository(module, signupServiceProvider.get())
        }

        @JvmStatic
        fun signupRepository(module: DataModule, signupService: SignupService): SignupRepository {
            // checkNotNull makes a null result fail at once with this message instead of reaching
            // a non-nullable binding.
            return Preconditions.checkNotNull(
                DataSignupRepository(signupService),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
