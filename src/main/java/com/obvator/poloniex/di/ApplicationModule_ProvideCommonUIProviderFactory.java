/*
 * Supplies an ICommonUIProvider through Dagger's Factory interface. get(), provideInstance and
 * provideCommonUIProvider form one delegation chain that ends in a new CommonUIProviderImpl, so
 * each call returns a fresh object.
 */
package com.obvator.poloniex.di;

import com.belbetor.commonui.ICommonUIProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCommonUIProviderFactory implements Factory<ICommonUIProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCommonUIProviderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ICommonUIProvider get() {
    return provideInstance(module);
  }

  public static ICommonUIProvider provideInstance(ApplicationModule module) {
    return provideCommonUIProvider(module);
  }

  /**
   * Static entry point for wiring code, and equivalent to calling the constructor with the same
   * module.
   */
  public static ApplicationModule_ProvideCommonUIProviderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCommonUIProviderFactory(module);
  }

  public static ICommonUIProvider provideCommonUIProvider(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        new CommonUIProviderImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
