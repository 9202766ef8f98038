/*
 * Supplies a SecurityCenterActionProvider through Dagger's Factory interface. get() passes the
 * held module to provideInstance, which calls provideSecurityCenter to construct a new
 * SecurityCenterActionProviderImpl.
 */
package com.obvator.poloniex.di;

import com.belbetor.securitycenter.SecurityCenterActionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSecurityCenterFactory implements Factory<SecurityCenterActionProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSecurityCenterFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SecurityCenterActionProvider get() {
    return provideInstance(module);
  }

  /**
   * Static form of get(). It works with any module instance without creating the factory and
   * yields a new object on each call.
   */
  public static SecurityCenterActionProvider provideInstance(ApplicationModule module) {
    return provideSecurityCenter(module);
  }

  public static ApplicationModule_ProvideSecurityCenterFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSecurityCenterFactory(module);
  }

  public static SecurityCenterActionProvider provideSecurityCenter(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        new SecurityCenterActionProviderImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
