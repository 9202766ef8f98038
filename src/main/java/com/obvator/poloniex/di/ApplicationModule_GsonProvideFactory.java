/*
 * Supplies a Gson instance to the Dagger graph: get passes through provideInstance to gsonProvide,
 * which constructs the instance.
 */
package com.obvator.poloniex.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The factory keeps no cached Gson, so each get call builds a new one with default settings.
 */
public final class ApplicationModule_GsonProvideFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_GsonProvideFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(ApplicationModule module) {
    return gsonProvide(module);
  }

  public static ApplicationModule_GsonProvideFactory create(ApplicationModule module) {
    return new ApplicationModule_GsonProvideFactory(module);
  }

  /**
   * This method is static, so callers can obtain the value without creating the factory.
   */
  public static Gson gsonProvide(ApplicationModule instance) {
    return Preconditions.checkNotNull(new Gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
