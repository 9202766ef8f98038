/*
 * Dagger members injector for AccessDeniedInterceptor whose injectMembers leaves any given
 * instance, even null, untouched.
 */
package com.obvator.poloniex.main.api.interceptor;

import dagger.MembersInjector;

public final class AccessDeniedInterceptor_MembersInjector implements MembersInjector<AccessDeniedInterceptor> {
  @Override
  public void injectMembers(AccessDeniedInterceptor instance) {
    // Nothing to inject.
  }
}
