/*
 * Dagger members injector for FuturesMarketTradesController whose injectMembers does nothing with
 * the instance it receives.
 */
package com.obvator.poloniex.main.nts.markettrades;

import dagger.MembersInjector;

public final class FuturesMarketTradesController_MembersInjector
    implements MembersInjector<FuturesMarketTradesController> {
  @Override
  public void injectMembers(FuturesMarketTradesController instance) {}
}
