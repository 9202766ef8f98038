package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo;

import dagger.MembersInjector;

/**
 * Members injector for PlateInfoFragment; injectMembers leaves the instance unchanged.
 */
public final class PlateInfoFragment_MembersInjector implements MembersInjector<PlateInfoFragment> {
  @Override
  public void injectMembers(PlateInfoFragment instance) {
  }
}
