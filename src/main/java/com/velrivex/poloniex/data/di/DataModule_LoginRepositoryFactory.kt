/*
 * Provides LoginRepository instances, each a DataLoginRepository built from a LoginService and a
 * PreferenceStore, for dependency injection. The factory holds one provider per dependency. get
 * passes both providers to provideInstance, which resolves them and hands the results to
 * loginRepository to build and null-check. The static create and loginRepository functions give
 * direct access to building the factory and building the repository.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.login.DataLoginRepository
import com.velrivex.poloniex.data.login.LoginService
import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.domain.login.datasource.LoginRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class DataModule_LoginRepositoryFactory(
    private val module: DataModule,
    private val loginServiceProvider: Provider<LoginService>,
    private val preferenceStoreProvider: Provider<PreferenceStore>
) : Factory<LoginRepository> {
    public override fun `get`(): LoginRepository = provideInstance(module, loginServiceProvider,
        preferenceStoreProvider)

    public companion object {
        @JvmStatic
        public fun create(
            module: DataModule,
            loginServiceProvider: Provider<LoginService>,
            preferenceStoreProvider: Provider<PreferenceStore>
        ): DataModule_LoginRepositoryFactory = DataModule_LoginRepositoryFactory(module,
            loginServiceProvider, preferenceStoreProvider)

        // Kotlin evaluates arguments left to right, so the LoginService provider is resolved
        // before the PreferenceStore provider. Both are resolved again on every call rather than
        // held.
        @JvmStatic
        public fun provideInstance(
            module: DataModule,
            loginServiceProvider: Provider<LoginService>,
            preferenceStoreProvider: Provider<PreferenceStore>
        ): LoginRepository = loginRepository(module, loginServiceProvider.`get`(),
            preferenceStoreProvider.`get`())

        @JvmStatic
        public fun loginRepository(
            module: DataModule,
            loginService: LoginService,
            preferenceStore: PreferenceStore
        ): LoginRepository = Preconditions.checkNotNull(DataLoginRepository(loginService,
            preferenceStore),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
