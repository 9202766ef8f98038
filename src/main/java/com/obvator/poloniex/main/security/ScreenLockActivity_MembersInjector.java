/*
 * Dagger members injector for ScreenLockActivity; injectMembers leaves the given instance
 * unchanged.
 */
package com.obvator.poloniex.main.security;

import dagger.MembersInjector;

public final class ScreenLockActivity_MembersInjector implements MembersInjector<ScreenLockActivity> {
  @Override
  public void injectMembers(ScreenLockActivity instance) {
  }
}
