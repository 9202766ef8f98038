/*
 * Builds HTXSkip2FaEnableGuideViewModel instances from two providers, the application and the new
 * trade system repository. Each get call resolves both once, in constructor order, and constructs
 * a new view model, so nothing is cached. create wraps the providers, and
 * newHTXSkip2FaEnableGuideViewModel skips providers for already resolved values.
 */
package com.obvator.poloniex.main.htxauth;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HTXSkip2FaEnableGuideViewModel_Factory implements Factory<HTXSkip2FaEnableGuideViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  // Only stores the providers; neither is called until get runs.
  public HTXSkip2FaEnableGuideViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HTXSkip2FaEnableGuideViewModel get() {
    return provideInstance(applicationProvider, repositoryProvider);
  }

  public static HTXSkip2FaEnableGuideViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    return new HTXSkip2FaEnableGuideViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static HTXSkip2FaEnableGuideViewModel newHTXSkip2FaEnableGuideViewModel(
      Application application, NewTradeSystemRepository repository) {
    return new HTXSkip2FaEnableGuideViewModel(application, repository);
  }

  public static HTXSkip2FaEnableGuideViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    // The application provider is asked before the repository provider; if either throws, no view
    // model is built.
    return new HTXSkip2FaEnableGuideViewModel(applicationProvider.get(), repositoryProvider.get());
  }
}
