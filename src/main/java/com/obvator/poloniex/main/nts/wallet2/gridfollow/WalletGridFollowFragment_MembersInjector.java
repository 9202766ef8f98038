/*
 * Dagger member injector for WalletGridFollowFragment; its empty injectMembers leaves every
 * instance unchanged.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow;

import dagger.MembersInjector;

public final class WalletGridFollowFragment_MembersInjector
    implements MembersInjector<WalletGridFollowFragment> {
  @Override
  public void injectMembers(WalletGridFollowFragment instance) {
  }
}
