/*
 * Produces NewsCommentReplyDetailViewModel instances from providers of an Application, a
 * NewTradeSystemRepository and a SessionManager. get forwards the three stored providers to the
 * static provideInstance, which resolves each one and calls the constructor. create returns a
 * factory bound to given providers, and newNewsCommentReplyDetailViewModel builds from ready
 * objects with no provider step.
 */
package com.obvator.poloniex.main.content.contentDetail.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsCommentReplyDetailViewModel_Factory implements Factory<NewsCommentReplyDetailViewModel> {
  /**
   * The three fields are final, so a factory is tied to one set of providers for its whole life.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public NewsCommentReplyDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public NewsCommentReplyDetailViewModel get() {
    // Every get call constructs a fresh view model; none is cached in this class.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, sessionManagerProvider);
  }

  public static NewsCommentReplyDetailViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // The providers are resolved in argument order: Application, then repository, then
    // SessionManager. If one of them throws, the later providers are not called and no view model
    // is built.
    return new NewsCommentReplyDetailViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static NewsCommentReplyDetailViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Same as calling the public constructor, offered as a static entry point.
    return new NewsCommentReplyDetailViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, sessionManagerProvider);
  }

  public static NewsCommentReplyDetailViewModel newNewsCommentReplyDetailViewModel(
      Application application, NewTradeSystemRepository newTradeSystemRepository,
      SessionManager sessionManager) {
    // Useful where the dependencies are already at hand, since no Provider is involved.
    return new NewsCommentReplyDetailViewModel(application, newTradeSystemRepository, sessionManager);
  }
}
