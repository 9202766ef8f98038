/*
 * Satisfies Dagger's members-injection contract for C2CListFragment; injection touches no field,
 * leaving instances unchanged.
 */
package com.obvator.poloniex.main.otc.home.c2c;

import dagger.MembersInjector;

public final class C2CListFragment_MembersInjector implements MembersInjector<C2CListFragment> {
  @Override
  public void injectMembers(C2CListFragment instance) {
    // no members to inject
  }
}
