/*
 * Supplies the Boolean binding from provideMMUpdateEnabled through Dagger's Factory interface.
 * get() delegates to provideInstance, which calls provideMMUpdateEnabled and returns false on
 * every call.
 */
package com.obvator.poloniex.di;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideMMUpdateEnabledFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMMUpdateEnabledFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideInstance(module);
  }

  public static Boolean provideInstance(ApplicationModule module) {
    return provideMMUpdateEnabled(module);
  }

  public static ApplicationModule_ProvideMMUpdateEnabledFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMMUpdateEnabledFactory(module);
  }

  /**
   * Static and free of side effects, so callers may invoke it directly without a factory instance.
   * The result is a constant.
   */
  public static boolean provideMMUpdateEnabled(ApplicationModule instance) {
    return false;
  }
}
