/*
 * Produces the SecurityCenterDataProvider by handing a SecurityManager to the module. get()
 * resolves SecurityManager from its provider, and provideInstance forwards it to
 * provideSecurityCenterData. That method calls module.provideSecurityCenterData and rejects null.
 * SecurityManager is fetched again on each get(), and this class keeps no instance between calls.
 */
package com.obvator.poloniex.di

import com.belbetor.securitycenter.SecurityCenterDataProvider
import com.obvator.poloniex.domain.security.SecurityManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ApplicationModule_ProvideSecurityCenterDataFactory(
  private val module: ApplicationModule,
  private val securityManagerProvider: Provider<SecurityManager>,
) : Factory<SecurityCenterDataProvider> {
  override fun get(): SecurityCenterDataProvider =
      provideInstance(module, securityManagerProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ApplicationModule, securityManagerProvider: Provider<SecurityManager>):
        ApplicationModule_ProvideSecurityCenterDataFactory =
        ApplicationModule_ProvideSecurityCenterDataFactory(module, securityManagerProvider)

    @JvmStatic
    public fun provideInstance(module: ApplicationModule,
        securityManagerProvider: Provider<SecurityManager>): SecurityCenterDataProvider =
        provideSecurityCenterData(module, securityManagerProvider.get())

    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below, so callers never receive a null provider.
    @JvmStatic
    public fun provideSecurityCenterData(module: ApplicationModule,
        securityManager: SecurityManager): SecurityCenterDataProvider =
        Preconditions.checkNotNull(module.provideSecurityCenterData(securityManager),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
