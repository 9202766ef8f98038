/*
 * Dagger factory for WelcomeGuide, which takes no dependencies; create hands out one shared
 * factory, but each get still returns a new WelcomeGuide.
 */
package com.belbetor.authentication.welcome;

import dagger.internal.Factory;

public final class WelcomeGuide_Factory implements Factory<WelcomeGuide> {

  private static final WelcomeGuide_Factory INSTANCE = new WelcomeGuide_Factory();

  @Override
  public WelcomeGuide get() {
    return provideInstance();
  }

  public static WelcomeGuide_Factory create() {
    return INSTANCE;
  }

  public static WelcomeGuide provideInstance() {
    return new WelcomeGuide();
  }

  public static WelcomeGuide newWelcomeGuide() {
    return new WelcomeGuide();
  }
}
