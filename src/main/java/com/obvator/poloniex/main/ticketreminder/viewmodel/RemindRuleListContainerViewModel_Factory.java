/*
 * Builds RemindRuleListContainerViewModel instances for Dagger from a single application provider.
 * get goes through provideInstance, which reads the provider once and calls the constructor, so
 * each get gives a new view model. create wraps a provider, and
 * newRemindRuleListContainerViewModel takes the application directly.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemindRuleListContainerViewModel_Factory implements Factory<RemindRuleListContainerViewModel> {
  private final Provider<Application> applicationProvider;

  public RemindRuleListContainerViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RemindRuleListContainerViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static RemindRuleListContainerViewModel provideInstance(
      Provider<Application> applicationProvider) {
    // The application is read here, once for each view model built, not when the factory is
    // created.
    return new RemindRuleListContainerViewModel(applicationProvider.get());
  }

  public static RemindRuleListContainerViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new RemindRuleListContainerViewModel_Factory(applicationProvider);
  }

  public static RemindRuleListContainerViewModel newRemindRuleListContainerViewModel(
      Application application) {
    return new RemindRuleListContainerViewModel(application);
  }
}
