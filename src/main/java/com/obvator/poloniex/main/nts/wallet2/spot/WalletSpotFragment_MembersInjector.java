/*
 * Dagger member injector for WalletSpotFragment; its empty injectMembers changes nothing.
 */
package com.obvator.poloniex.main.nts.wallet2.spot;

import dagger.MembersInjector;

public final class WalletSpotFragment_MembersInjector implements MembersInjector<WalletSpotFragment> {
  @Override
  public void injectMembers(WalletSpotFragment instance) {
  }
}
