/*
 * Dagger factory producing ContentListVM from an Application and a NewTradeSystemRepository. Each
 * get call goes through provideInstance, which pulls a value from each provider, Application
 * first, and constructs a fresh view model, so nothing is cached here. create only stores the two
 * providers; newContentListVM takes values already resolved and calls the constructor directly.
 */
package com.obvator.poloniex.main.content;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentListVM_Factory implements Factory<ContentListVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  public ContentListVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContentListVM get() {
    return provideInstance(applicationProvider, repositoryProvider);
  }

  public static ContentListVM_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    return new ContentListVM_Factory(applicationProvider, repositoryProvider);
  }

  public static ContentListVM newContentListVM(Application application,
      NewTradeSystemRepository repository) {
    return new ContentListVM(application, repository);
  }

  public static ContentListVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    return new ContentListVM(applicationProvider.get(), repositoryProvider.get());
  }
}
