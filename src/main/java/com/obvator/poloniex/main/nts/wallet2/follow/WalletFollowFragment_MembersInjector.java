/*
 * Dagger members injector for WalletFollowFragment; injectMembers leaves the instance unchanged.
 */
package com.obvator.poloniex.main.nts.wallet2.follow;

import dagger.MembersInjector;

public final class WalletFollowFragment_MembersInjector implements MembersInjector<WalletFollowFragment> {
  @Override
  public void injectMembers(WalletFollowFragment instance) {
  }
}
