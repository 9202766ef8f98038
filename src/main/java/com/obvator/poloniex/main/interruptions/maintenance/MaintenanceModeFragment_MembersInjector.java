/*
 * Dagger members injector for MaintenanceModeFragment whose injectMembers leaves the fragment
 * untouched.
 */
package com.obvator.poloniex.main.interruptions.maintenance;

import dagger.MembersInjector;

public final class MaintenanceModeFragment_MembersInjector implements MembersInjector<MaintenanceModeFragment> {
  @Override
  public void injectMembers(MaintenanceModeFragment instance) {
  }
}
