/*
 * Exposes an injected ApiPoloSessionService as the SessionService abstraction. get() →
 * provideInstance → sessionService resolves the provider and returns its object unchanged, so
 * lifetime and sharing are decided entirely by serviceProvider.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.session.ApiPoloSessionService
import com.velrivex.poloniex.domain.session.datasource.SessionService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_SessionServiceFactory : Factory<SessionService> {
  private val module: PoloApiModule

  private val serviceProvider: Provider<ApiPoloSessionService>

  public constructor(module: PoloApiModule, serviceProvider: Provider<ApiPoloSessionService>) {
    this.module = module
    this.serviceProvider = serviceProvider
  }

  /**
   * Returns whatever serviceProvider yields on this call; no new object is created here.
   */
  override fun get(): SessionService = provideInstance(module, serviceProvider)

  public companion object {
    @JvmStatic
    public fun create(module: PoloApiModule, serviceProvider: Provider<ApiPoloSessionService>):
        PoloApiModule_SessionServiceFactory = PoloApiModule_SessionServiceFactory(module,
        serviceProvider)

    @JvmStatic
    public fun provideInstance(module: PoloApiModule,
        serviceProvider: Provider<ApiPoloSessionService>): SessionService =
        sessionService(module, serviceProvider.get())

    // No wrapping happens: the same instance is returned typed as SessionService. A null from the
    // provider makes checkNotNull throw NullPointerException with the message below.
    @JvmStatic
    public fun sessionService(instance: PoloApiModule, service: ApiPoloSessionService):
        SessionService = Preconditions.checkNotNull(service,
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
