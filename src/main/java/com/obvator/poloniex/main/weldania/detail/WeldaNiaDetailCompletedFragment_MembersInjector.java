/*
 * Empty member injector for WeldaNiaDetailCompletedFragment: injectMembers accepts the fragment
 * and assigns nothing to it.
 */
package com.obvator.poloniex.main.weldania.detail;

import dagger.MembersInjector;

public final class WeldaNiaDetailCompletedFragment_MembersInjector
    implements MembersInjector<WeldaNiaDetailCompletedFragment> {
  @Override
  public void injectMembers(WeldaNiaDetailCompletedFragment instance) {}
}
