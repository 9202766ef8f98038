/*
 * Supplies NTSAllFavoriteViewModel instances through Dagger's Factory interface, holding only an
 * Application provider. get() goes through provideInstance, which calls the provider and passes
 * the result to the constructor, so each call creates a new view model. create and
 * newNTSAllFavoriteViewModel are static ways to build the factory, or to build a view model
 * directly from an application.
 */
package com.obvator.poloniex.main.markets.newtradesys.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NTSAllFavoriteViewModel_Factory implements Factory<NTSAllFavoriteViewModel> {
  private final Provider<Application> applicationProvider;

  public NTSAllFavoriteViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NTSAllFavoriteViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static NTSAllFavoriteViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new NTSAllFavoriteViewModel_Factory(applicationProvider);
  }

  public static NTSAllFavoriteViewModel provideInstance(
      Provider<Application> applicationProvider) {
    return new NTSAllFavoriteViewModel(applicationProvider.get());
  }

  public static NTSAllFavoriteViewModel newNTSAllFavoriteViewModel(Application application) {
    return new NTSAllFavoriteViewModel(application);
  }
}
