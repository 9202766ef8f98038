package com.obvator.poloniex.main.nts.wallet;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector bound to the NtsWalletController type.
 */
public final class NtsWalletController_MembersInjector implements MembersInjector<NtsWalletController> {
  @Override
  public void injectMembers(NtsWalletController instance) {
  }
}
