/*
 * Dagger member injector for HomeSearchController; injectMembers assigns nothing to the given
 * instance.
 */
package com.obvator.poloniex.main.newhome.search;

import dagger.MembersInjector;

public final class HomeSearchController_MembersInjector implements MembersInjector<HomeSearchController> {
  @Override
  public void injectMembers(HomeSearchController instance) {
  }
}
