/*
 * Supplies the NewTradeSystemRemoteDataSource by wrapping a NewTradeSystemApiFactory in
 * NewTradeSystemRemoteDataSourceImpl. get() defers to provideInstance, which resolves the held
 * provider once per call and passes the result to provideNewTradeSystemRemoteDataSource. Unlike
 * the CircleApi-based factories here, no Retrofit client is created at this level; the api factory
 * itself is handed over.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.NewTradeSystemApiFactory
import com.velrivex.poloniex.apipolo.newtradesystem.NewTradeSystemRemoteDataSourceImpl
import com.velrivex.poloniex.data.newtradesystem.datasource.NewTradeSystemRemoteDataSource

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_ProvideNewTradeSystemRemoteDataSourceFactory : Factory<NewTradeSystemRemoteDataSource> {
  private val module: PoloApiModule

  private val newTradeSystemApiFactoryProvider: Provider<NewTradeSystemApiFactory>

  /**
   * Both arguments are stored as given, and nothing is resolved until get(). This keeps
   * construction cheap and lets the provider decide scoping.
   */
  public constructor(module: PoloApiModule,
      newTradeSystemApiFactoryProvider: Provider<NewTradeSystemApiFactory>) {
    this.module = module
    this.newTradeSystemApiFactoryProvider = newTradeSystemApiFactoryProvider
  }

  /**
   * A new NewTradeSystemRemoteDataSourceImpl is built on every call. Repeated injections therefore
   * get distinct wrappers, though they may share one NewTradeSystemApiFactory.
   */
  override fun get(): NewTradeSystemRemoteDataSource =
      provideInstance(module, newTradeSystemApiFactoryProvider)

  public companion object {
    @JvmStatic
    public fun create(module: PoloApiModule,
        newTradeSystemApiFactoryProvider: Provider<NewTradeSystemApiFactory>):
        PoloApiModule_ProvideNewTradeSystemRemoteDataSourceFactory =
        PoloApiModule_ProvideNewTradeSystemRemoteDataSourceFactory(module,
        newTradeSystemApiFactoryProvider)

    @JvmStatic
    public fun provideInstance(module: PoloApiModule,
        newTradeSystemApiFactoryProvider: Provider<NewTradeSystemApiFactory>):
        NewTradeSystemRemoteDataSource = provideNewTradeSystemRemoteDataSource(module,
        newTradeSystemApiFactoryProvider.get())

    // Because the argument is a constructor call, the null check cannot fail. It keeps the
    // non-null contract that the SessionService factory relies on when its provider might yield
    // null.
    @JvmStatic
    public fun provideNewTradeSystemRemoteDataSource(instance: PoloApiModule,
        newTradeSystemApiFactory: NewTradeSystemApiFactory): NewTradeSystemRemoteDataSource =
        Preconditions.checkNotNull(NewTradeSystemRemoteDataSourceImpl(newTradeSystemApiFactory),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
