/*
 * Dagger factory for ContentListContainerVM. get hands both providers to provideInstance, which
 * reads one value from each and passes them to the constructor, so every get call yields a new
 * view model and the factory keeps no cached instance; whether the Application or repository is
 * shared is up to the providers. create wraps two providers in a new factory, and
 * newContentListContainerVM builds from values already resolved, bypassing providers.
 */
package com.obvator.poloniex.main.content;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentListContainerVM_Factory implements Factory<ContentListContainerVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  public ContentListContainerVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContentListContainerVM get() {
    return provideInstance(applicationProvider, repositoryProvider);
  }

  public static ContentListContainerVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    return new ContentListContainerVM_Factory(applicationProvider, repositoryProvider);
  }

  public static ContentListContainerVM newContentListContainerVM(
      Application application, NewTradeSystemRepository repository) {
    return new ContentListContainerVM(application, repository);
  }

  public static ContentListContainerVM provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    return new ContentListContainerVM(applicationProvider.get(), repositoryProvider.get());
  }
}
