/*
 * Supplies a Boolean binding to the Dagger graph, with get going through provideInstance to
 * isSideloaded.
 */
package com.obvator.poloniex.di;

import dagger.internal.Factory;

public final class ApplicationModule_IsSideloadedFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  public ApplicationModule_IsSideloadedFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideInstance(module);
  }

  public static Boolean provideInstance(ApplicationModule module) {
    return isSideloaded(module);
  }

  public static ApplicationModule_IsSideloadedFactory create(ApplicationModule module) {
    return new ApplicationModule_IsSideloadedFactory(module);
  }

  /**
   * Returns false whatever module is passed, so get yields Boolean.FALSE after autoboxing.
   */
  public static boolean isSideloaded(ApplicationModule instance) {
    return false;
  }
}
