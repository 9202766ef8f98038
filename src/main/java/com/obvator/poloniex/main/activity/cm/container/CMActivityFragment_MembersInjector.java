/*
 * Member injector for CMActivityFragment that injects nothing: create returns a new injector, and
 * injectMembers is empty.
 */
package com.obvator.poloniex.main.activity.cm.container;

import dagger.MembersInjector;

public final class CMActivityFragment_MembersInjector implements MembersInjector<CMActivityFragment> {
  public CMActivityFragment_MembersInjector(
      ) {

  }

  public static MembersInjector<CMActivityFragment> create(
      ) {
    return new CMActivityFragment_MembersInjector();
  }

  @Override
  public void injectMembers(CMActivityFragment instance) {

  }
}
