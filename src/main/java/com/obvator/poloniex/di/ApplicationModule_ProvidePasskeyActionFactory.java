/*
 * Supplies a PasskeyActionProvider through Dagger's Factory interface. get() and provideInstance
 * both delegate to providePasskeyAction, which builds a new PasskeyActionProviderImpl each time,
 * so callers never share an instance through this factory.
 */
package com.obvator.poloniex.di;

import com.belbetor.passkey.PasskeyActionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePasskeyActionFactory implements Factory<PasskeyActionProvider> {
  private final ApplicationModule module;

  /**
   * Keeps the module so that get() can pass it down the delegation chain.
   */
  public ApplicationModule_ProvidePasskeyActionFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PasskeyActionProvider get() {
    return provideInstance(module);
  }

  public static PasskeyActionProvider provideInstance(ApplicationModule module) {
    return providePasskeyAction(module);
  }

  public static ApplicationModule_ProvidePasskeyActionFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePasskeyActionFactory(module);
  }

  public static PasskeyActionProvider providePasskeyAction(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        new PasskeyActionProviderImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
