/*
 * Builds ActivitySearchViewModel instances for Dagger from the Application alone. get() passes the
 * stored provider to provideInstance, which resolves it and calls the constructor, while
 * newActivitySearchViewModel takes the Application directly.
 */
package com.obvator.poloniex.main.activity.search;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivitySearchViewModel_Factory implements Factory<ActivitySearchViewModel> {
  private final Provider<Application> applicationProvider;

  public ActivitySearchViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivitySearchViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static ActivitySearchViewModel provideInstance(
      Provider<Application> applicationProvider) {
    // The provider is asked once per call, so every get() yields a new view model.
    return new ActivitySearchViewModel(applicationProvider.get());
  }

  public static ActivitySearchViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new ActivitySearchViewModel_Factory(applicationProvider);
  }

  public static ActivitySearchViewModel newActivitySearchViewModel(Application application) {
    return new ActivitySearchViewModel(application);
  }
}
