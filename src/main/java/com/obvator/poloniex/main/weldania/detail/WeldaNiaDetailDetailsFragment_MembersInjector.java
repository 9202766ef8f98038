/*
 * Member injector for WeldaNiaDetailDetailsFragment with an empty injectMembers, leaving the
 * fragment untouched.
 */
package com.obvator.poloniex.main.weldania.detail;

import dagger.MembersInjector;

public final class WeldaNiaDetailDetailsFragment_MembersInjector
    implements MembersInjector<WeldaNiaDetailDetailsFragment> {
  @Override
  public void injectMembers(WeldaNiaDetailDetailsFragment instance) {}
}
