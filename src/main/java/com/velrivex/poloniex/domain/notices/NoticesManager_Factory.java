/*
 * Supplies NoticesManager objects for Dagger. Each get call resolves a NoticesRepository from the
 * stored provider and constructs a new manager with it.
 */
package com.velrivex.poloniex.domain.notices;

import com.velrivex.poloniex.domain.notices.datasource.NoticesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticesManager_Factory implements Factory<NoticesManager> {
  private final Provider<NoticesRepository> noticesRepositoryProvider;

  public NoticesManager_Factory(Provider<NoticesRepository> noticesRepositoryProvider) {
    this.noticesRepositoryProvider = noticesRepositoryProvider;
  }

  @Override
  public NoticesManager get() {
    return provideInstance(noticesRepositoryProvider);
  }

  public static NoticesManager_Factory create(
      Provider<NoticesRepository> noticesRepositoryProvider) {
    // create only stores the provider; nothing is resolved until get or provideInstance runs.
    return new NoticesManager_Factory(noticesRepositoryProvider);
  }

  public static NoticesManager newNoticesManager(NoticesRepository noticesRepository) {
    return new NoticesManager(noticesRepository);
  }

  public static NoticesManager provideInstance(
      Provider<NoticesRepository> noticesRepositoryProvider) {
    // get delegates here, and callers that have a provider but no factory instance can call it
    // directly for the same result.
    return new NoticesManager(noticesRepositoryProvider.get());
  }
}
