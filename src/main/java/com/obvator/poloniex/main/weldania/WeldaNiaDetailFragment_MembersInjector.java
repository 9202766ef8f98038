/*
 * Member injector for WeldaNiaDetailFragment; injectMembers is empty, so no fields get set.
 */
package com.obvator.poloniex.main.weldania;

import dagger.MembersInjector;

public final class WeldaNiaDetailFragment_MembersInjector
    implements MembersInjector<WeldaNiaDetailFragment> {
  @Override
  public void injectMembers(WeldaNiaDetailFragment instance) {}
}
