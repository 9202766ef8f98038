package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo;

import dagger.MembersInjector;

/**
 * Dagger members injector for PlateInfoFragment; it declares no fields or methods of its own.
 */
public final class PlateInfoFragment_MembersInjector implements MembersInjector<PlateInfoFragment> {
  @Override
  public void injectMembers(PlateInfoFragment instance) {
  }
}
