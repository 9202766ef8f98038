/*
 * Supplies FutureRepository instances, each a FutureRepositoryImpl built from a remote service, a
 * local service and a SessionManager. The factory stores one provider per dependency. get passes
 * all three providers to provideInstance, which resolves them in argument order and hands the
 * results to provideFutureRepository to build and null-check. Nothing is cached here, so each get
 * resolves the providers again and builds a new repository. The static create and
 * provideFutureRepository functions expose building the factory and building the repository
 * separately.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.future.FutureRepositoryImpl
import com.velrivex.poloniex.data.future.datasource.FutureLocalService
import com.velrivex.poloniex.data.future.datasource.FutureRemoteService
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.session.SessionManager

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * futureServiceProvider supplies the FutureRemoteService and futureLocalServiceProvider supplies
 * the FutureLocalService. These become the first two constructor arguments of
 * FutureRepositoryImpl, in that order.
 */
public class DataModule_ProvideFutureRepositoryFactory(
    private val module: DataModule,
    private val futureServiceProvider: Provider<FutureRemoteService>,
    private val futureLocalServiceProvider: Provider<FutureLocalService>,
    private val sessionManagerProvider: Provider<SessionManager>
) : Factory<FutureRepository> {
    public override fun `get`(): FutureRepository = provideInstance(module, futureServiceProvider,
        futureLocalServiceProvider, sessionManagerProvider)

    public companion object {
        @JvmStatic
        public fun create(
            module: DataModule,
            futureServiceProvider: Provider<FutureRemoteService>,
            futureLocalServiceProvider: Provider<FutureLocalService>,
            sessionManagerProvider: Provider<SessionManager>
        ): DataModule_ProvideFutureRepositoryFactory = DataModule_ProvideFutureRepositoryFactory(
            module, futureServiceProvider, futureLocalServiceProvider, sessionManagerProvider)

        // Resolution runs remote service, then local service, then SessionManager, following
        // left-to-right argument evaluation.
        @JvmStatic
        public fun provideInstance(
            module: DataModule,
            futureServiceProvider: Provider<FutureRemoteService>,
            futureLocalServiceProvider: Provider<FutureLocalService>,
            sessionManagerProvider: Provider<SessionManager>
        ): FutureRepository = provideFutureRepository(module, futureServiceProvider.`get`(),
            futureLocalServiceProvider.`get`(), sessionManagerProvider.`get`())

        @JvmStatic
        public fun provideFutureRepository(
            module: DataModule,
            futureService: FutureRemoteService,
            futureLocalService: FutureLocalService,
            sessionManager: SessionManager
        ): FutureRepository = Preconditions.checkNotNull(FutureRepositoryImpl(futureService,
            futureLocalService, sessionManager),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
