/*
 * Member injector for WeldaNiaDetailWorkingFragment; injectMembers has an empty body and sets
 * nothing.
 */
package com.obvator.poloniex.main.weldania.detail;

import dagger.MembersInjector;

public final class WeldaNiaDetailWorkingFragment_MembersInjector
    implements MembersInjector<WeldaNiaDetailWorkingFragment> {
  @Override
  public void injectMembers(WeldaNiaDetailWorkingFragment instance) {}
}
