/*
 * Member injector for HomeController that sets no fields when injecting.
 */
package com.obvator.poloniex.main.home;

import dagger.MembersInjector;

public final class HomeController_MembersInjector implements MembersInjector<HomeController> {
  @Override
  public void injectMembers(HomeController instance) {
  }
}
