package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail;

import dagger.MembersInjector;

/**
 * Members injector for PlateDetailFragment; injectMembers leaves the instance unchanged.
 */
public final class PlateDetailFragment_MembersInjector implements MembersInjector<PlateDetailFragment> {
  @Override
  public void injectMembers(PlateDetailFragment instance) {
  }
}
