/*
 * Creates CmsManager objects from a SessionManager provider. get() delegates to provideInstance,
 * which resolves the provider and builds a new CmsManager on each call.
 */
package com.velrivex.poloniex.domain.cms;

import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CmsManager_Factory implements Factory<CmsManager> {
  private final Provider<SessionManager> sessionManagerProvider;

  public CmsManager_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public CmsManager get() {
    return provideInstance(sessionManagerProvider);
  }

  public static CmsManager_Factory create(Provider<SessionManager> sessionManagerProvider) {
    return new CmsManager_Factory(sessionManagerProvider);
  }

  /**
   * Builds from a SessionManager that is already resolved, skipping the provider.
   */
  public static CmsManager newCmsManager(SessionManager sessionManager) {
    return new CmsManager(sessionManager);
  }

  public static CmsManager provideInstance(Provider<SessionManager> sessionManagerProvider) {
    // Nothing is cached, so two calls produce two separate CmsManager objects.
    return new CmsManager(sessionManagerProvider.get());
  }
}
