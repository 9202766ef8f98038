package com.obvator.poloniex.main.markets.newtradesys.discovery.plate;

import dagger.MembersInjector;

/**
 * Members injector for HotPlateFragment; injectMembers leaves the instance unchanged.
 */
public final class HotPlateFragment_MembersInjector implements MembersInjector<HotPlateFragment> {
  @Override
  public void injectMembers(HotPlateFragment instance) {
  }
}
