/*
 * Supplies an AuthenticationActionProvider through Dagger's Factory interface. get() passes the
 * held ApplicationModule to provideInstance, which calls provideAuthenticationAction, and that
 * builds a new AuthenticationActionProviderImpl. Nothing is cached, so every get() returns a
 * distinct instance.
 */
package com.obvator.poloniex.di;

import com.belbetor.authentication.AuthenticationActionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAuthenticationActionFactory implements Factory<AuthenticationActionProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAuthenticationActionFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationActionProvider get() {
    return provideInstance(module);
  }

  public static AuthenticationActionProvider provideInstance(ApplicationModule module) {
    return provideAuthenticationAction(module);
  }

  public static ApplicationModule_ProvideAuthenticationActionFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideAuthenticationActionFactory(module);
  }

  public static AuthenticationActionProvider provideAuthenticationAction(
      ApplicationModule instance) {
    // checkNotNull throws NullPointerException with this message when given null. A freshly
    // constructed object is never null, so this check always passes.
    return Preconditions.checkNotNull(
        new AuthenticationActionProviderImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
