/*
 * Dagger members injector for BottomNavigationController; calling injectMembers changes nothing on
 * the instance and never throws.
 */
package com.obvator.poloniex.main.bottomnavigation;

import dagger.MembersInjector;

public final class BottomNavigationController_MembersInjector implements MembersInjector<BottomNavigationController> {
  @Override
  public void injectMembers(BottomNavigationController instance) {
    // Nothing to inject.
  }
}
