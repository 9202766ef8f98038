/*
 * Supplies the Boolean binding from provideGfwEnabled through Dagger's Factory interface. get()
 * delegates through provideInstance and always yields false.
 */
package com.obvator.poloniex.di;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideGfwEnabledFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGfwEnabledFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideInstance(module);
  }

  /**
   * The primitive false from provideGfwEnabled is autoboxed here to Boolean.FALSE, which matches
   * the Factory<Boolean> type.
   */
  public static Boolean provideInstance(ApplicationModule module) {
    return provideGfwEnabled(module);
  }

  public static ApplicationModule_ProvideGfwEnabledFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGfwEnabledFactory(module);
  }

  public static boolean provideGfwEnabled(ApplicationModule instance) {
    return false;
  }
}
