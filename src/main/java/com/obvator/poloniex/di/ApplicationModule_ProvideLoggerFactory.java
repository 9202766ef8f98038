/*
 * Supplies a PoloLogger through Dagger's Factory interface. get() hands the module to
 * provideInstance, which calls provideLogger to construct a new PoloLoggerImpl on every call.
 */
package com.obvator.poloniex.di;

import com.velrivex.poloniex.domain.logger.PoloLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLoggerFactory implements Factory<PoloLogger> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLoggerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PoloLogger get() {
    return provideInstance(module);
  }

  public static PoloLogger provideInstance(ApplicationModule module) {
    return provideLogger(module);
  }

  public static ApplicationModule_ProvideLoggerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideLoggerFactory(module);
  }

  public static PoloLogger provideLogger(ApplicationModule instance) {
    // This null check cannot fail because its argument is a new object. It would only throw
    // NullPointerException, with this message, if given null.
    return Preconditions.checkNotNull(
        new PoloLoggerImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
