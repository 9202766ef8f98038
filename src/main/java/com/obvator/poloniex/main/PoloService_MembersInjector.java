/*
 * Member injector for PoloService with no members to set: create returns a new injector, and
 * injectMembers does nothing.
 */
package com.obvator.poloniex.main;

import dagger.MembersInjector;

public final class PoloService_MembersInjector implements MembersInjector<PoloService> {
  public PoloService_MembersInjector() {

  }

  public static MembersInjector<PoloService> create() {
    return new PoloService_MembersInjector();
  }

  @Override
  public void injectMembers(PoloService instance) {
  }
}
