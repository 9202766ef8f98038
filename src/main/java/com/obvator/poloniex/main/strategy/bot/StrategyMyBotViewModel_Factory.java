/*
 * Dagger factory for StrategyMyBotViewModel, whose only dependency is the application; each get()
 * resolves the provider again and builds a new view model.
 */
package com.obvator.poloniex.main.strategy.bot;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyMyBotViewModel_Factory implements Factory<StrategyMyBotViewModel> {
  private final Provider<Application> applicationProvider;

  public StrategyMyBotViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StrategyMyBotViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static StrategyMyBotViewModel_Factory create(Provider<Application> applicationProvider) {
    return new StrategyMyBotViewModel_Factory(applicationProvider);
  }

  /**
   * Builds a view model directly from an application instance, skipping the provider.
   */
  public static StrategyMyBotViewModel newStrategyMyBotViewModel(Application application) {
    return new StrategyMyBotViewModel(application);
  }

  public static StrategyMyBotViewModel provideInstance(Provider<Application> applicationProvider) {
    return new StrategyMyBotViewModel(applicationProvider.get());
  }
}
