/*
 * Member injector for WelcomeActivity with nothing to inject: each create call returns a new
 * injector, and injectMembers leaves the activity as it was.
 */
package com.obvator.poloniex.main;

import dagger.MembersInjector;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  public WelcomeActivity_MembersInjector(
      ) {
  }

  public static MembersInjector<WelcomeActivity> create(
      ) {
    return new WelcomeActivity_MembersInjector();
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
  }
}
