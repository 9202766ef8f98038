/*
 * Dagger members injector for NTSMarketTradesController; injectMembers makes no change to the
 * instance.
 */
package com.obvator.poloniex.main.nts.markettrades;

import dagger.MembersInjector;

public final class NTSMarketTradesController_MembersInjector
    implements MembersInjector<NTSMarketTradesController> {
  @Override
  public void injectMembers(NTSMarketTradesController instance) {}
}
