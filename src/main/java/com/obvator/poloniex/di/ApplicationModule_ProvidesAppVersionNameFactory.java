/*
 * Supplies the app version name as a String binding through Dagger's Factory interface. get()
 * delegates through provideInstance to providesAppVersionName, which returns a fixed literal.
 */
package com.obvator.poloniex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesAppVersionNameFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAppVersionNameFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(ApplicationModule module) {
    return providesAppVersionName(module);
  }

  public static ApplicationModule_ProvidesAppVersionNameFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesAppVersionNameFactory(module);
  }

  public static String providesAppVersionName(ApplicationModule instance) {
    // The null check wraps a string literal, which is never null, so it always returns the literal
    // unchanged. The same interned String comes back on each call.
    return Preconditions.checkNotNull(
        "2.45.0", "Cannot return null from a non-@Nullable @Provides method");
  }
}
