/*
 * Creates NewsInputDialogViewModel objects from two providers: an Application and a
 * NewTradeSystemRepository. Unlike the other factories here, no SessionManager is involved. get
 * delegates to provideInstance, create builds a factory around given providers, and
 * newNewsInputDialogViewModel constructs directly from resolved values.
 */
package com.obvator.poloniex.main.content.contentDetail.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsInputDialogViewModel_Factory implements Factory<NewsInputDialogViewModel> {
  /**
   * Held as a Provider rather than an Application, so it is resolved once per get call.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  public NewsInputDialogViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
  }

  @Override
  public NewsInputDialogViewModel get() {
    // Each call yields a new NewsInputDialogViewModel.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider);
  }

  public static NewsInputDialogViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    // The Application provider is resolved before the repository provider, following Java's
    // left-to-right argument evaluation.
    return new NewsInputDialogViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get());
  }

  public static NewsInputDialogViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    return new NewsInputDialogViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider);
  }

  public static NewsInputDialogViewModel newNewsInputDialogViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository) {
    // Bypasses the providers and passes the arguments unchanged to the constructor.
    return new NewsInputDialogViewModel(application, newTradeSystemRepository);
  }
}
