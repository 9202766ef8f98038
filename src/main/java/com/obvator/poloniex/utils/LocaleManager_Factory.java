/*
 * Dagger factory for LocaleManager, which needs no dependencies, so create always returns one
 * shared factory; each get still builds a new LocaleManager.
 */
package com.obvator.poloniex.utils;

import dagger.internal.Factory;

public final class LocaleManager_Factory implements Factory<LocaleManager> {
  private static final LocaleManager_Factory INSTANCE = new LocaleManager_Factory();

  @Override
  public LocaleManager get() {
    return provideInstance();
  }

  public static LocaleManager provideInstance() {
    return new LocaleManager();
  }

  public static LocaleManager_Factory create() {
    return INSTANCE;
  }

  public static LocaleManager newLocaleManager() {
    return new LocaleManager();
  }
}
