/*
 * Supplies the CrashLogProvider binding for the Dagger graph. The get, provideInstance and
 * crashLogProvider methods form a chain that ends in constructing a fresh provider object.
 */
package com.obvator.poloniex.di;

import com.velrivex.poloniex.domain.analytics.providers.CrashLogProvider;
import com.obvator.poloniex.logging.CrashlyticsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The factory holds no cache, so each get call yields a new instance.
 */
public final class ApplicationModule_CrashLogProviderFactory implements Factory<CrashLogProvider> {
  private final ApplicationModule module;

  public ApplicationModule_CrashLogProviderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CrashLogProvider get() {
    return provideInstance(module);
  }

  public static CrashLogProvider provideInstance(ApplicationModule module) {
    return crashLogProvider(module);
  }

  public static ApplicationModule_CrashLogProviderFactory create(ApplicationModule module) {
    return new ApplicationModule_CrashLogProviderFactory(module);
  }

  public static CrashLogProvider crashLogProvider(ApplicationModule instance) {
    return Preconditions.checkNotNull(new CrashlyticsProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
