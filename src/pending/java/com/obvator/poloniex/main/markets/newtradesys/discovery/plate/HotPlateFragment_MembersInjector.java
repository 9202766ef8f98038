package com.obvator.poloniex.main.markets.newtradesys.discovery.plate;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the HotPlateFragment type.
 */
public final class HotPlateFragment_MembersInjector implements MembersInjector<HotPlateFragment> {
  @Override
  public void injectMembers(HotPlateFragment instance) {
  }
}
