/*
 * Creates the interval customization view model from shared preferences and the application. Each
 * get call resolves both providers and returns a new instance. create builds the factory
 * statically, and newIntervalTypeCustomizationViewModel skips the providers when both values are
 * at hand.
 */
package com.obvator.poloniex.main.nts.markets;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntervalTypeCustomizationViewModel_Factory implements Factory<IntervalTypeCustomizationViewModel> {
  /**
   * Declared before the preferences provider but always passed second, after the preferences, to
   * match the constructor.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  public IntervalTypeCustomizationViewModel_Factory(Provider<SharedPreferences> sharedPrefsProvider,
      Provider<Application> applicationProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IntervalTypeCustomizationViewModel get() {
    return provideInstance(sharedPrefsProvider, applicationProvider);
  }

  public static IntervalTypeCustomizationViewModel_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<Application> applicationProvider) {
    return new IntervalTypeCustomizationViewModel_Factory(sharedPrefsProvider, applicationProvider);
  }

  public static IntervalTypeCustomizationViewModel newIntervalTypeCustomizationViewModel(
      SharedPreferences sharedPrefs, Application application) {
    return new IntervalTypeCustomizationViewModel(sharedPrefs, application);
  }

  public static IntervalTypeCustomizationViewModel provideInstance(
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<Application> applicationProvider) {
    // Preferences are resolved before the application because Java evaluates arguments left to
    // right.
    return new IntervalTypeCustomizationViewModel(sharedPrefsProvider.get(), applicationProvider.get());
  }
}
