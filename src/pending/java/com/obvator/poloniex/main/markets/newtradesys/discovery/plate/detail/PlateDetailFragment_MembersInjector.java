package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the PlateDetailFragment type.
 */
public final class PlateDetailFragment_MembersInjector implements MembersInjector<PlateDetailFragment> {
  @Override
  public void injectMembers(PlateDetailFragment instance) {
  }
}
