/*
 * Dagger members injector for HotDataController whose injectMembers leaves the given instance
 * unchanged.
 */
package com.obvator.poloniex.main.nts.markets.analysis;

import dagger.MembersInjector;

public final class HotDataController_MembersInjector
    implements MembersInjector<HotDataController> {
  @Override
  public void injectMembers(HotDataController instance) {}
}
