/*
 * Creates FuturesCTFollowerConfigVM for Dagger, combining the Application, a FutureRepository and
 * a NewTradeSystemRepository. The constructor or create() captures the three providers. get()
 * hands them to provideInstance, which resolves each one and calls the view-model constructor,
 * giving a new instance every time.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesCTFollowerConfigVM_Factory
    implements Factory<FuturesCTFollowerConfigVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Supplies the NewTradeSystemRepository that becomes the view-model's third constructor
   * argument, after the application and the futures repository.
   */
  private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;

  public FuturesCTFollowerConfigVM_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.ntsRepositoryProvider = ntsRepositoryProvider;
  }

  public static FuturesCTFollowerConfigVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    return new FuturesCTFollowerConfigVM_Factory(applicationProvider, futureRepositoryProvider, ntsRepositoryProvider);
  }

  /**
   * Uses the given objects as they are, without any provider.
   */
  public static FuturesCTFollowerConfigVM newFuturesCTFollowerConfigVM(Application application,
      FutureRepository futureRepository, NewTradeSystemRepository ntsRepository) {
    return new FuturesCTFollowerConfigVM(application, futureRepository, ntsRepository);
  }

  /**
   * Resolution happens here, not when the factory is built. The three provider calls run in
   * argument order, and a null provider fails with a NullPointerException only once this method
   * runs.
   */
  public static FuturesCTFollowerConfigVM provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    return new FuturesCTFollowerConfigVM(applicationProvider.get(), futureRepositoryProvider.get(), ntsRepositoryProvider.get());
  }

  @Override
  public FuturesCTFollowerConfigVM get() {
    return provideInstance(applicationProvider, futureRepositoryProvider, ntsRepositoryProvider);
  }
}
