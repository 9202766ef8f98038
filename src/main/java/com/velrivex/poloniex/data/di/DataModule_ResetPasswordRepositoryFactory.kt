/*
 * Supplies a ResetPasswordRepository by passing a ResetPasswordService to
 * DataResetPasswordRepository. Calls flow from get() through provideInstance, where the provider
 * is resolved, into resetPasswordRepository, where the repository is constructed.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.resetpassword.DataResetPasswordRepository
import com.velrivex.poloniex.data.resetpassword.datasource.ResetPasswordService
import com.velrivex.poloniex.domain.resetpassword.datasource.ResetPasswordRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_ResetPasswordRepositoryFactory(
    private val module: DataModule,
    private val serviceProvider: Provider<ResetPasswordService>
) : Factory<ResetPasswordRepository> {

    /**
     * Each call resolves the provider again and constructs another repository; nothing is kept
     * between calls.
     */
    override fun get(): ResetPasswordRepository {
        return provideInstance(module, serviceProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: DataModule,
            serviceProvider: Provider<ResetPasswordService>
        ): DataModule_ResetPasswordRepositoryFactory {
            // Equivalent to calling the constructor directly, but reachable as a static method
            // from Java.
            return DataModule_ResetPasswordRepositoryFactory(module, serviceProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            serviceProvider: Provider<ResetPasswordService>
        ): ResetPasswordRepository {
            return resetPasswordRepository(module, serviceProvider.get())
        }

        @JvmStatic
        fun resetPasswordRepository(
            instance: DataModule,
            service: ResetPasswordService
        ): ResetPasswordRepository {
            // checkNotNull throws NullPointerException carrying this message if it is handed null,
            // and otherwise returns the repository.
            return Preconditions.checkNotNull(DataResetPasswordRepository(service), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
