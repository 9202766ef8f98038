package com.obvator.poloniex.main.nts.wallet;

import dagger.MembersInjector;

/**
 * Members injector for NtsWalletController; injectMembers leaves the instance unchanged.
 */
public final class NtsWalletController_MembersInjector implements MembersInjector<NtsWalletController> {
  @Override
  public void injectMembers(NtsWalletController instance) {
  }
}
