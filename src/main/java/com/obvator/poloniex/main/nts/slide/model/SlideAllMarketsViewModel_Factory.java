/*
 * Dagger factory that builds a SlideAllMarketsViewModel from a NewTradeSystemRepository, a
 * NewTradeSystemWebSocketRepository and the Application. The constructor only stores the three
 * providers. Each get() call goes through provideInstance, which asks every provider for a value
 * and constructs a new view model, so no instance is kept here. newSlideAllMarketsViewModel does
 * the same construction with values already resolved.
 */
package com.obvator.poloniex.main.nts.slide.model;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlideAllMarketsViewModel_Factory implements Factory<SlideAllMarketsViewModel>
{
  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;
  private final Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider;
  private final Provider<Application> applicationProvider;

  public SlideAllMarketsViewModel_Factory(Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider, Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider, Provider<Application> applicationProvider)
  {
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.newTradeSystemWebSocketRepositoryProvider = newTradeSystemWebSocketRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static creation path equal to calling the constructor; the providers are not queried until
   * get() runs.
   */
  public static SlideAllMarketsViewModel_Factory create(Provider<NewTradeSystemRepository> repositoryProvider, Provider<NewTradeSystemWebSocketRepository> webSocketRepositoryProvider, Provider<Application> applicationProvider)
  {
    return new SlideAllMarketsViewModel_Factory(repositoryProvider, webSocketRepositoryProvider, applicationProvider);
  }

  public static SlideAllMarketsViewModel newSlideAllMarketsViewModel(NewTradeSystemRepository repository, NewTradeSystemWebSocketRepository webSocketRepository, Application application)
  {
    return new SlideAllMarketsViewModel(repository, webSocketRepository, application);
  }

  /**
   * Calls get() on the providers in repository, web-socket, application order, so any scoping or
   * failure in those providers shows up at this point.
   */
  public static SlideAllMarketsViewModel provideInstance(Provider<NewTradeSystemRepository> repositoryProvider, Provider<NewTradeSystemWebSocketRepository> webSocketRepositoryProvider, Provider<Application> applicationProvider)
  {
    return new SlideAllMarketsViewModel(repositoryProvider.get(), webSocketRepositoryProvider.get(), applicationProvider.get());
  }

  @Override
  public SlideAllMarketsViewModel get()
  {
    return provideInstance(newTradeSystemRepositoryProvider, newTradeSystemWebSocketRepositoryProvider, applicationProvider);
  }
}
