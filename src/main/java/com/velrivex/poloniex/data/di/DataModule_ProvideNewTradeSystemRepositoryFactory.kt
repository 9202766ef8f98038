/*
 * Supplies a NewTradeSystemRepository to the Dagger graph. It takes a remote data source, a local
 * data source and a SessionManager from their providers and passes them to
 * DataNewTradeSystemRepositoryImpl. Creating the factory only stores the providers, and nothing is
 * resolved until get() runs. get() hands off to the static provideInstance, which resolves each
 * provider and then calls provideNewTradeSystemRepository. No result is cached here, so each get()
 * runs the whole chain again.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.newtradesystem.DataNewTradeSystemRepositoryImpl
import com.velrivex.poloniex.data.newtradesystem.datasource.NewTradeSystemLocalDataSource
import com.velrivex.poloniex.data.newtradesystem.datasource.NewTradeSystemRemoteDataSource
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Holds providers rather than resolved objects, so building this factory never triggers
 * construction of its dependencies.
 */
class DataModule_ProvideNewTradeSystemRepositoryFactory(
    private val module: DataModule,
    private val remoteDataSourceProvider: Provider<NewTradeSystemRemoteDataSource>,
    private val localDataSourceProvider: Provider<NewTradeSystemLocalDataSource>,
    private val sessionManagerProvider: Provider<SessionManager>
) : Factory<NewTradeSystemRepository> {

    override fun get(): NewTradeSystemRepository {
        return provideInstance(module, remoteDataSourceProvider, localDataSourceProvider, sessionManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: DataModule,
            remoteDataSourceProvider: Provider<NewTradeSystemRemoteDataSource>,
            localDataSourceProvider: Provider<NewTradeSystemLocalDataSource>,
            sessionManagerProvider: Provider<SessionManager>
        ): DataModule_ProvideNewTradeSystemRepositoryFactory {
            return DataModule_ProvideNewTradeSystemRepositoryFactory(module, remoteDataSourceProvider, localDataSourceProvider, sessionManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            remoteDataSourceProvider: Provider<NewTradeSystemRemoteDataSource>,
            localDataSourceProvider: Provider<NewTradeSystemLocalDataSource>,
            sessionManagerProvider: Provider<SessionManager>
        ): NewTradeSystemRepository {
            // Each provider's get() runs in argument order (remote, local, session) before the
            // repository is built. If any of them throws, no repository is created.
            return provideNewTradeSystemRepository(module, remoteDataSourceProvider.get(), localDataSourceProvider.get(), sessionManagerProvider.get())
        }

        @JvmStatic
        fun provideNewTradeSystemRepository(
            instance: DataModule,
            remoteDataSource: NewTradeSystemRemoteDataSource,
            localDataSource: NewTradeSystemLocalDataSource,
            sessionManager: SessionManager
        ): NewTradeSystemRepository {
            // checkNotNull returns the value unchanged, or throws NullPointerException with this
            // message when it is null.
            return Preconditions.checkNotNull(DataNewTradeSystemRepositoryImpl(remoteDataSource, localDataSource, sessionManager), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
