/*
 * Member injector for MainActivity with nothing to inject: create builds a new instance, and
 * injectMembers leaves the activity untouched.
 */
package com.obvator.poloniex.main;

import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public MainActivity_MembersInjector(
      ) {

  }

  public static MembersInjector<MainActivity> create(

      ) {
    return new MainActivity_MembersInjector();
  }

  @Override
  public void injectMembers(MainActivity instance) {

  }
}
